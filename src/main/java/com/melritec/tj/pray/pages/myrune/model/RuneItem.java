/*
 * Gson-mapped rune entry whose serialized names match the field names. The list adapter shows
 * imageUrl, name and state, and a tap opens the detail page by runeId.
 */
package com.melritec.tj.pray.pages.myrune.model;

import com.google.gson.annotations.SerializedName;

public class RuneItem {
    @SerializedName("updatedAt")
    public String updatedAt;
    @SerializedName("type")
    public String type;
    @SerializedName("id")
    public long id;
    @SerializedName("runeId")
    public long runeId;
    @SerializedName("tag")
    public String tag;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("description")
    public String description;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("state")
    public String state;
    @SerializedName("name")
    public String name;
}
