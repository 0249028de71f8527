// Stand-in for the FFmpeg library's load callback: told when the load starts and how it ends.
package unnamed;

public interface LoadCallback {

    void onStart();

    void onSuccess();

    void onFailure();
}
