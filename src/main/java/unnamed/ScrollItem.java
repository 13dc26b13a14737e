/*
 * Holds the position, speed and row index into RoadTraffic.vehicles for one moving sprite. The
 * start x and direction depend on the sign of speed, and y places the bottom of the sprite's first
 * frame at 290.
 */
package unnamed;

final class ScrollItem
{
    double x;
    double y;
    double speed;
    int row;
    int direction;
    
    public ScrollItem(final RoadTraffic roadTraffic, final double speed, final int row) {
        super();
        // Positive speed starts just past the left edge, at x equal to minus the frame width, with
        // direction 0. Negative speed starts at x 240 with direction 2. Zero speed sits at x 100
        // and leaves direction at 0.
        if (speed > 0.0) {
            this.x = -((AnimatedSprite)roadTraffic.vehicles.elementAt(row)).frames[0].getWidth();
            this.direction = 0;
        }
        else if (speed < 0.0) {
            this.x = 240.0;
            this.direction = 2;
        }
        else {
            this.x = 100.0;
        }
        // A 30-pixel-tall first frame gives y = 290 - 30 = 260.
        this.y = 290 - ((AnimatedSprite)roadTraffic.vehicles.elementAt(row)).frames[0].getHeight();
        this.speed = speed;
        this.row = row;
    }
    
    /**
     * Places the item at the given x; unlike the other constructor, zero speed counts as direction
     * 0 and x is not derived from speed.
     */
    public ScrollItem(final RoadTraffic roadTraffic, final double speed, final int row, final int n) {
        super();
        this.x = n;
        if (speed >= 0.0) {
            this.direction = 0;
        }
        else if (speed < 0.0) {
            this.direction = 2;
        }
        this.y = 290 - ((AnimatedSprite)roadTraffic.vehicles.elementAt(row)).frames[0].getHeight();
        this.speed = speed;
        this.row = row;
    }
}
