/*
 * Stand-in for EpEditor's EpVideo (the EpMedia library is not served): one input video, by path.
 */
package VideoHandle;

public class EpVideo {

    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
