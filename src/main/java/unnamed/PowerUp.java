/*
 * Models a falling pickup sprite drawn from two shared sprite sheets, which loadImages fills
 * before any PowerUp is constructed, because the constructor hands that static array to Sprite.
 * Each draw call first moves the sprite with move, unless a message is shown. It then copies one
 * region of a sheet, chosen by powerUpType, through drawFrame and finally calls update, which
 * applies the Sprite velocity and bounds check. Position therefore changes twice per frame: by
 * stepX and stepY in move, and by dx and dy in Sprite.update.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//
// class to maintain each Powerup 
public class PowerUp extends Sprite {

    public byte powerUpType = 1;
    private GameCanvas game;
    public static Image [] img_powerup;
    public int startx = 0;
    public int phase = 0;
    public int stepX = 1;
    public int stepY = 0;
    public int originX = 0;
    public int originY = 0;
    public int counter = 0;
    public int frame = 0;
    public boolean flag = false;
    public boolean down = false;
    public Random rand = new Random();

    /**
     * Each call allocates a fresh two-slot array, so both null checks pass and both images are
     * reloaded every time; a load failure is printed rather than thrown, leaving that slot null.
     */
    public static void loadImages() throws IOException {
        try {
            img_powerup = new Image[2];
            if (img_powerup[0] == null) {
                img_powerup[0] = Image.createImage("/powerup_medal.png");
            }
            if (img_powerup[1] == null) {
                img_powerup[1] = Image.createImage("/hitimage.png");
            }
        } catch (Exception e) {
            System.out.println("Error in Enemy initResources : " + e);
        }
    }

    /**
     * Always returns 1; if loadImages never ran, the resulting exception is caught and printed.
     */
    public static int unloadImages() {
        try {
            img_powerup[0] = null;
            img_powerup[1] = null;
        } catch (Exception e) {
            System.out.println("Error in powerup UnLoadImage : " + e);
        }
        return 1;
    }

    public PowerUp(int x_powerup, int y_powerup, int width_powerup, int height_powerup, int frameCount_powerup,
            boolean outOfBounds_powerup, int boundsWidth_powerup, int boundsHeight_powerup, int dx_powerup, int dy_powerup, byte type_powerup, GameCanvas parent) {
        super(img_powerup, x_powerup, y_powerup, width_powerup, height_powerup, frameCount_powerup, outOfBounds_powerup, dx_powerup, dy_powerup, boundsWidth_powerup, boundsHeight_powerup);
        game = parent;
        this.powerUpType = type_powerup;
        this.width = width_powerup;
        this.height = height_powerup;
        // Centres a 30-pixel-wide item horizontally, for example 240 / 2 - 15 = 105 on a 240-pixel
        // screen.
        startx = GameCanvas.screenWidth / 2 - 30 / 2;
        phase = 1;
        this.originX = x_powerup;
        this.originY = y_powerup;
    }

    public int randomInt(int min, int max) {
        // Shifting right by one makes the value non-negative, and the modulo maps it to 0 through
        // max - min, so randomInt(10, 20) yields 10 to 20 inclusive, and hitting one given value
        // has about a 1 in 11 chance per call.
        return min + Math.abs(rand.nextInt() >>> 1) % (max - min + 1);
    }

    // draws one frame, clipping the source image to the frame rectangle
    public static void drawFrame(Graphics g, int dx, int dy, Image srcImage, int frameWidth, int frameHeight, int srcX, int srcY) {
        try {
            // The clip is the destination rectangle, and the whole sheet is drawn shifted by
            // (srcX, srcY), so only the sheet region starting at srcX, srcY shows at dx, dy; for
            // type 1, a 15 by 15 clip with the sheet drawn at x - 15 shows sheet columns 15 to 29
            // of row 0.
            g.setClip(dx, dy, frameWidth, frameHeight);
            g.drawImage(srcImage, dx - srcX, dy - srcY, Graphics.TOP | Graphics.LEFT);
            //set back the clip to full canvas
            g.setClip(0, 0, GameCanvas.screenWidth, 
                    GameCanvas.screenHeight);
        } catch (Exception e) {
            System.out.println("sa-5-:" + e.toString());
        }
    }

    // draw sprites 
    public boolean draw(Graphics g) {
        boolean status = true;
        try {
            // Skipping move while a message is shown freezes the pickup in place, and
            // Sprite.update applies the same pause.
            if (!GameCanvas.messageShown) {
                move();
            }
            // draw powerups with different animtype 
            switch (powerUpType) {

                case 1:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 15, 0);
                    break;
                case 2:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 75, 0);
                    break;
                case 3:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 135, 0);
                    break;
                case 4:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 120, 0);
                    break;
                case 5:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 0, 0);
                    break;
                case 6:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 60, 0);
                    break;
                case 7:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 90, 0);
                    break;
                case 8:
                    drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 30, 0);
                    break;
                case 9:
                    drawFrame(g, x, y, img_powerup[0], 16 / 2, 30 / 2, 0, 16);
                    this.width = 16 / 2;
                    this.height = 30 / 2;
                    break;
                case 10:
                    drawFrame(g, x, y, img_powerup[0], 24 / 2, 32 / 2, 9, 16);
                    this.width = 24 / 2;
                    this.height = 32 / 2;
                    break;
                case 11:
                    drawFrame(g, x, y, img_powerup[0], 28 / 2, 40 / 2, 22, 16);
                    this.width = 28 / 2;
                    this.height = 40 / 2;
                    break;
                case 12:
                    drawFrame(g, x, y, img_powerup[0], 34 / 2, 56 / 2, 37, 16);
                    this.width = 34 / 2;
                    this.height = 56 / 2;
                    break;
                case 13:
                    drawFrame(g, x, y, img_powerup[0], 40 / 2, 64 / 2, 55, 16);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 14:
                    drawFrame(g, x, y, img_powerup[1], 36 / 2, 10 / 2, 73, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 15:
                    drawFrame(g, x, y, img_powerup[1], 44 / 2, 10 / 2, 25, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 16:
                    drawFrame(g, x, y, img_powerup[1], 48 / 2, 10 / 2, 48, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 17:
                    drawFrame(g, x, y, img_powerup[1], 52 / 2, 10 / 2, 111, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 18:
                    drawFrame(g, x, y, img_powerup[1], 52 / 2, 10 / 2, 138, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 19:
                    drawFrame(g, x, y, img_powerup[1], 36 / 2, 10 / 2, 92, 0);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 20:
                    drawFrame(g, x, y, img_powerup[1], 40 / 2, 10 / 2, 48, 12);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 21:
                    drawFrame(g, x, y, img_powerup[1], 54 / 2, 10 / 2, 73, 12);
                    this.width = 64 / 2;
                    this.height = 110 / 2;
                    break;
                case 25:
                    // cycles through the animation frames
                    switch (frame) {
                        case 0:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 76, 16);
                            frame++;
                            break;
                        case 1:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 92, 16);
                            frame++;
                            break;
                        case 2:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 108, 16);
                            frame++;
                            break;
                        case 3:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 124, 16);
                            frame++;
                            break;

                        case 4:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 76, 32);
                            frame = 0;
                            break;
                        default:
                            drawFrame(g, x, y, img_powerup[0], 30 / 2, 30 / 2, 92, 32);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("Err in draw powerups" + e);
        }
        // Runs even if drawing threw, so the velocity step is applied once per draw call, and draw
        // itself always returns true.
        update();
        return status;
    }

    public boolean update() {
        boolean status = false;

        try {
            // The return value of Sprite.update is ignored, so this reports true whenever no
            // exception escapes, including the paused case in which the sprite did not move.
            super.update();
            status = true;
        } catch (Exception e) {
            System.out.println("Error  : " + e.toString());
        }
        return status;
    }

// move sprites
    public void move() {
        // Type 1 falls one pixel per call and drifts sideways; each call has about a 1 in 11
        // chance of setting stepX to 2 and another of setting it to -2, with the second check
        // winning when both hit.
        if (powerUpType == 1) {
            stepY = 1;
            if (randomInt(10, 20) == 15) {
                stepX = 2;
            }
            if (randomInt(20, 30) == 25) {
                stepX = -2;
            }
            x += stepX;
            y += stepY;
            // The reversal happens after the move, so x can briefly pass an edge; on a 240-pixel
            // screen, reaching x = 196 gives 196 + 45 = 241 > 240 and turns the item left.
            if (x + 45 > GameCanvas.screenWidth) {
                stepX = -stepX;
            }
            if (x < 0) {
                stepX = -stepX;
            }
        }
        if (powerUpType == 28) {
            stepY = 1;
            // The toggle is checked before y advances, so starting at y = 0 the item moves right
            // until y reaches 32, then left until 64, tracing a zigzag as long as y steps by one
            // each call.
            if (y % 32 == 0) {
                if (!down) {
                    down = true;
                } else {
                    down = false;
                }
            }
            if (down) {
                stepX = 1;
            } else {
                stepX = -1;
            }
            x += stepX;
            y += stepY;
        }
    }
}
