package util;

/**
 * Callback of NetworkCall. onResponse gets the parsed answer and the caller's tag, on the main
 * thread; onError follows a failed request, after its message was shown.
 */
public interface NetworkReceiver {
    <T> void onResponse(T obj, int tag);

    void onError();
}
