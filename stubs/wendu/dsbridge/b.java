package wendu.dsbridge;

/** Stand-in for DSBridge's answer handle, under the name the app keeps it by: hands a result to the page. */
public interface b<T> {
    void h(T result);
}
