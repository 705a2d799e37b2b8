/*
 * LiveData holding the load state of one image file's info, tied to its path and MIME type.
 */
package imageinfo;

import androidx.lifecycle.LiveData;

import java.nio.file.Path;

import states.DataState;
import states.SuccessState;

/** Publishes the info of the image file at path, which has the given MIME type. */
public final class ImageInfoLiveData extends LiveData<DataState<ImageInfo>> {

    public final Path path;
    public final String mimeType;

    /**
     * LiveData.setValue must run on the main thread, so construct this there.
     */
    public ImageInfoLiveData(Path path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        // Nothing is read yet
        setValue(new SuccessState<>(null));
    }

    /** Publishes the state; its value must be an ImageInfo or null. */
    @SuppressWarnings("unchecked")
    public void setState(DataState state) {
        // The cast is unchecked, so a state holding some other value type is only caught when an
        // observer reads it as ImageInfo.
        setValue((DataState<ImageInfo>) state);
    }
}
