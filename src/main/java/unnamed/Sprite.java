/*
 * Holds a sprite's position, velocity, size and a rectangular bounds area anchored at 0, 0 with
 * the width and height given to the constructor. The constructor sets velocity before position,
 * and update later moves the sprite by that velocity each call while GameCanvas.messageShown is
 * false. Subclasses such as PowerUp call update once per frame after their own movement.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Sprite {

    public Image[] frames;
    public int x,  y, dx, dy, width, height;
    public int frameCount, frameIndex;
    public int boundsX,  boundsY,  boundsWidth,  boundsHeight;
    public boolean outOfBounds = false,  hidden = false;
    public byte type;

    public Sprite() {
    }

    public Sprite(Image[] image, int x, int y, int width, int height, int frameCount, boolean outOfBounds, int dx, int dy, int sw, int sh) {
        this.frames = image;
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
        this.outOfBounds = outOfBounds;
        this.boundsX = 0;
        this.boundsY = 0;
        this.boundsWidth = sw;
        this.boundsHeight = sh;
        setVelocity(dx, dy);
        setPosition(x, y);
    }

    public void setVelocity(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // moves the sprite by its velocity; once it has left the bounds it is stopped and flagged
    public boolean update() {
        boolean status = false;
        try {
            if (!GameCanvas.messageShown) {
                int newX = x;
                int newY = y;

                // The sprite counts as outside only when its whole box is past an edge, for
                // example x > 240 or x + width < 0 with bounds width 240. Velocity is zeroed
                // before setPosition, so an outside sprite stays put, and outOfBounds is never
                // cleared here.
                if (newX + width < boundsX || newX > boundsX + boundsWidth) {
                    setVelocity(0, 0);
                    outOfBounds = true;
                }
                if (newY + height < boundsY || newY > boundsY + boundsHeight) {
                    setVelocity(0, 0);
                    outOfBounds = true;
                }
                setPosition(x + dx, y + dy);
                status = true;
            }
        } catch (Exception e) {
            System.out.println("Err in Sprite Update :" + e);
        }
        // Returns false while a message is shown or if an exception was caught, and true after a
        // completed move.
        return status;
    }

}
