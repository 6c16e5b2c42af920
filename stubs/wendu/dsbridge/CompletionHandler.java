package wendu.dsbridge;

/** Stand-in for DSBridge's CompletionHandler: h() hands the answer back to the calling page. */
public interface CompletionHandler<T> extends b<T> {
}
