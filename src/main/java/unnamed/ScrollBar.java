/*
 * Vertical scroll bar whose track length is split into one segment per list position. initialize
 * computes the segment lengths, and paint places the handle at the sum of the segments before
 * numItemsOfList and draws it as long as that position's segment. numItemsOfList is the current
 * position and numMaxItems the number of positions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollBar {
    private Image topButton;
    private Image bottomButton;
    private Image scrollMid;
    private Image backgroundImage;
    private String topFilename;
    private String bottomFilename;
    private String midFilename;
    private String bgFilename;
    private String fieldBackgroundFilename;
    public int startX;
    public int startY;
    private int handleY;
    private int sliderLength;
    public int numItemsOfList;
    public int numMaxItems;
    /**
     * Segment length for each position; the entries sum to sliderLength.
     */
    private int[] startIndexOfList;

    public ScrollBar(final int startX, final int startY, final int sliderLength, final int numMaxItems) {
        this.topFilename = "scroll_top.png";
        this.bottomFilename = "scroll_top.png";
        this.midFilename = "scroll_mid.png";
        this.bgFilename = "scroll_bg.png";
        this.fieldBackgroundFilename = "scroll_bg.png";
        this.startX = startX;
        this.startY = startY;
        this.sliderLength = sliderLength;
        this.numMaxItems = numMaxItems;
        this.loadImages();
        this.initialize();
        this.loadImages();
        this.initialize();
    }

    private void loadImages() {
        this.backgroundImage = ImageLoader.loadImage(this.fieldBackgroundFilename);
        ImageLoader.loadImage(this.bgFilename);
        this.bottomButton = ImageLoader.loadImage(this.bottomFilename);
        this.topButton = ImageLoader.loadImage(this.topFilename);
        this.scrollMid = ImageLoader.loadImage(this.midFilename);
    }

    public final void paint(final Graphics graphics) {
        if (this.backgroundImage != null) {
            // Draws the background once per pixel row, tiling it down the full track.
            for (int i = 0; i < this.sliderLength; ++i) {
                graphics.drawImage(this.backgroundImage, this.startX, this.startY + i, 0);
            }
        }
        if (this.bottomButton != null || this.scrollMid != null || this.topButton != null) {
            int offset = 0;
            // The handle's top is the total length of all segments before the current position.
            for (int i = 0; i < this.numItemsOfList; ++i) {
                offset += this.startIndexOfList[i];
            }
            graphics.drawImage(this.topButton, this.startX, this.handleY = this.startY + offset, 0);
            int length = 0;
            // With no positions the handle fills the track except 2 pixels; otherwise
            // numItemsOfList must be below numMaxItems, or the segment lookup falls outside the
            // array.
            if (this.numMaxItems == 0) {
                length = this.sliderLength - 2;
            }
            else {
                length = this.startIndexOfList[this.numItemsOfList];
            }
            int row;
            // Middle pieces fill rows 1 to length-2 and the bottom cap lands on the row after
            // them, so a length of 4 puts middle pieces on rows 1 and 2 and the cap on row 3.
            for (row = 1; row <= length - 2; ++row) {
                graphics.drawImage(this.scrollMid, this.startX, this.handleY + row, 0);
            }
            graphics.drawImage(this.bottomButton, this.startX, this.handleY + row, 0);
        }
    }

    private void initialize() {
        this.startIndexOfList = new int[this.numMaxItems];
        int count = this.numMaxItems;
        int sliderLength = this.sliderLength;
        // Divides what is left by the number of segments left, so the remainder goes to later
        // segments; a length of 10 over 3 positions gives 3, 3 and 4.
        for (int i = 0; i < this.numMaxItems; ++i) {
            final int segment = sliderLength / (count - i);
            this.startIndexOfList[i] = segment;
            sliderLength -= segment;
        }
    }
}
