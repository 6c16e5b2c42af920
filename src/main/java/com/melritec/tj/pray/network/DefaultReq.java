/*
 * Request with no fields of its own, used where an endpoint needs nothing beyond what AppBaseReq
 * adds.
 */
package com.melritec.tj.pray.network;

public class DefaultReq extends AppBaseReq {
}
