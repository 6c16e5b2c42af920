package wendu.dsbridge;

/** Stand-in for DSBridge's CompletionHandler: complete() hands the answer back to the calling page. */
public interface CompletionHandler<T> {
    void complete(T result);
}
