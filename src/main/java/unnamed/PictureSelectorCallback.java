/*
 * Lets an adapter ask its screen to open the picker, capped at maxSelectNum items.
 */
package unnamed;

/**
 * A screen that opens the media picker for a grid's add cell.
 */
public interface PictureSelectorCallback {
    void openPictureSelector(int maxSelectNum, MediaAdapter adapter);
}
