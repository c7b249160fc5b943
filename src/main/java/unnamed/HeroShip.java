/*
 * Draws and updates the player's ship. drawHero paints one of three sprite sets, all cut from one
 * shared sheet, choosing the sub-image from frameIndex, crouching, the turn direction and the
 * altFrame toggle, then overlays a cycling flame. When the game reports a collision it instead
 * plays a nine-frame explosion from a second sheet and then marks the ship out of bounds. Each
 * drawHero call ends by calling update, which runs the base sprite update, adds bullets to
 * game.bullets on a timer according to weaponLevel, and clears any velocity. The images are static
 * and shared, so loadImages must run before the first paint.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 Class     : HeroShip
 Function  : Hero ship animation class,to draw & update the hero ship in the game.
 */
public class HeroShip extends Sprite {

    /**
     * Static, so every HeroShip shares one pair of sheets: index 0 holds the ship, its flame and
     * the blink and crouch frames, and index 1 holds the explosion strip; drawHero reads this
     * field directly on every paint.
     */
    public static Image images[];  //hero & explosion images
    public boolean isExploding = false; // true if the hero is exploding
    public boolean explosionStarted = false; // true if explosion animation started
    /**
     * Supplies the collision flag that switches painting to the explosion, the bullets vector that
     * update fills, the player whose outOfBounds gates auto-fire, and the log used when painting
     * fails.
     */
    private GameCanvas game;     //main game object
    /**
     * Counts update calls since the last volley; a volley fires at 4 with auto-fire on and at 5
     * with auto-fire off, and each volley resets it to 0.
     */
    private int fireTimer = 0; //fire timer to control number of bullets fired
    /**
     * Runs 1, 2, 3 and wraps back to 1; each value picks one of three flame sub-images, and other
     * values draw no flame.
     */
    public int flameFrame = 1; //frame of the flame
    /**
     * Advanced together with flameFrame while no message is shown, and wrapped to 0 once it passes
     * 10000 so it stays small.
     */
    public int frameCounter = 0; //global frame counter
    public int hitCount = 0;
    public int explosionX = 0, explosionY = 0; //x,y for explosion animation
    public int explosionFrame = 0; // frame of explosion animation
    public int animTicks = 0; //number of ticks of the blinking animation
    /**
     * Picks the bullet pattern in update; the handled values are 1 to 5, and any other value fires
     * nothing, although the timer is still reset.
     */
    public byte weaponLevel = 1; // current weapon level
    /**
     * invulnerable is only declared here; firePending is a one-shot request that manual fire
     * consumes; autoFire chooses between the timed and the on-request firing paths in update.
     */
    public boolean flameVisible = false, // true if flame is visible
            invulnerable = false,
            firePending = false,
            autoFire = true;
    public boolean crouching = false;
    /**
     * Static, so the chosen ship look applies to every instance; drawHero handles 1, 2 and 3, and
     * any other value paints no ship body while the flame is still drawn.
     */
    public static int spriteSet = 1;
    public int altFrame = 0; // which of the two sub-images is drawn, flips on every paint
    public int levelFlag = 0; // the station's warning flag, passed on by the level

// ----CONSTRUCTOR

    public HeroShip(int x, int y, int width, int height, int frameCount, boolean outOfBounds, int boundsWidth, int boundsHeight,
            GameCanvas game) {
        // The static images array is passed up as it stands when the ship is built, but drawHero
        // never reads it back from the base class; it reads the static field on each paint.
        super(images, x, y, width, height, frameCount, outOfBounds, 0, 0, boundsWidth, boundsHeight);
        this.game = game;
        // Set after super so the ship always starts in the normal animation case, whatever the
        // base constructor left in frameIndex.
        frameIndex = 0;
    }
// ----LOADS ALL IMAGES NEEDED FOR THIS OBJECT

    public static void loadImages() throws IOException {
        // A fresh two-slot array replaces any earlier one on every call, so both sheets are
        // reloaded each time.
        try {
            images = new Image[2];
            if (images[0] == null) {
                images[0] = Image.createImage("/heroship.png"); // flying plane & flame
            }
            if (images[1] == null) {
                images[1] = Image.createImage("/explosion.png"); //explosion
            }
        } catch (Exception ex) {
            // A failed load is only printed, never rethrown, so a missing resource leaves its slot
            // null; the next paint that uses it then fails inside drawHero and is logged there.
            System.out.println("Error in Hero Image Creation :" + ex.toString());
        }
    }

// ----UNLOADS ALL IMAGES NEEDED FOR THIS OBJECT
    public static int unloadImages() {
        // If loadImages never ran, images is null and the resulting exception is printed here
        // instead of reaching the caller.
        try {
            images[0] = null;
            images[1] = null;
        } catch (Exception ex) {
            System.out.println("Error in Hero LoadImage : " + ex.toString());
        }
        // The result is 1 whether or not the slots could be cleared.
        return 1;
    }

// ----PAINTS THE HERO & FLAME ACCORDING TO ANIMATION & GAME STATE
    public boolean drawHero(Graphics g) {
        // Stays true unless painting throws; the return value says nothing about update, which
        // runs in every case.
        boolean flag = true;
        try {
            // Once the explosion has finished the ship is out of bounds, and from then on nothing
            // is painted, although update still runs on each call.
            if (!super.outOfBounds) {
                // The collision flag belongs to the game, not to this ship; while it is set, each
                // paint advances the explosion instead of drawing the ship.
                if (!game.collisionDetected) {
                    // spriteSet picks a block of sheet coordinates: set 1 uses rows near y 0, set
                    // 2 rows near y 36 and set 3 rows near y 69, while the crouch, blink and tilt
                    // frames come from rows 102, 132 and 173.
                    switch (spriteSet) {
                        case 1:
                            // Java matches default for any value not listed, even though it is
                            // written first, so frameIndex 5 or -1 draws the plain idle frame.
                            switch (frameIndex) { // HERO SPRITE SET 1
                                // Draws the 26 by 37 region at the sheet origin with no altFrame
                                // toggle.
                                default:  // straight forward(idle) position
                                    drawClipped(g, super.x, y, images[0], 26, 37, 0, 0);
                                    break;
                                case 1:
                                    // Turning frames are shifted 2 pixels toward the turn so the
                                    // narrower 23-pixel image stays centred; if direction is
                                    // neither -1 nor 1, this case draws nothing for this paint.
                                    if (GameCanvas.direction == -1) {   //turning left
                                        drawClipped(g, super.x - 2, y, images[0], 23, 37, 55, 0);
                                        break;
                                    }
                                    if (GameCanvas.direction == 1) {   //turning right
                                        drawClipped(g, super.x + 2, y, images[0], 23, 37, 79, 0);
                                        break;
                                    }
                                    break;
                                case 0: // normal position
                                    // Cases 0 and 2 flip altFrame on every paint, so the ship
                                    // alternates between two sub-images each frame; altFrame is shared
                                    // across all sprite sets.
                                    if (!crouching) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 26, 37, 0, 0);
                                            altFrame = 1;
                                            break;
                                        } else {
                                            drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                            altFrame = 0;
                                        }
                                        break;
                                    } else {   //crouching position
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 28, 32, 54, 173);
                                            drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                            altFrame = 0;
                                        }
                                        break;
                                    }
                                // Alternates a shorter 30-pixel frame from row 132 with the normal
                                // second frame, one per paint.
                                case 2:  // normal position
                                    if (altFrame == 0) {
                                        drawClipped(g, super.x, y, images[0], 26, 30, 0, 132);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                        altFrame = 0;
                                    }
                                    break;
                                // Draws the same as case 0 does when crouching, but without
                                // checking the crouching flag.
                                case 3:
                                    if (altFrame == 0) {   //crouching position
                                        drawClipped(g, super.x, y, images[0], 28, 32, 54, 173);
                                        drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                        altFrame = 0;
                                    }
                                    break;
                                // Blinks by alternating a frame from row 102 with the normal
                                // frame. animTicks 0 to 3 give four drawn paints; on the fifth
                                // paint frameIndex drops to 0 and nothing is drawn.
                                case 4:    //blinking effect
                                    if (animTicks <= 3) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x + 1, y, images[0], 26, 30, 0, 102);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x + 1, y, images[0], 26, 37, 28, 0);
                                            altFrame = 0;
                                        }
                                        animTicks++;
                                        break;
                                    } else {
                                        // animTicks is not cleared here, so it must be reset
                                        // before frameIndex is set to 4 again, or the next blink
                                        // returns to case 0 without drawing any blink frame.
                                        frameIndex = 0;
                                        break;
                                    }
                            }
                            break; // END HERO SPRITE SET 1
                        // Same frame logic as set 1, with set 2 coordinates; its turning frames
                        // are drawn at x with no sideways shift, and it draws its frames at x, not
                        // x + 1, except for the first blink frame.
                        case 2:
                            switch (frameIndex) {   // HERO SPRITE SET 2
                                default:  // straight forward(idle) position
                                    drawClipped(g, super.x, y, images[0], 23, 32, 0, 36);
                                    break;
                                case 1:
                                    if (GameCanvas.direction == -1) {   //turning left
                                        drawClipped(g, super.x, y, images[0], 19, 32, 48, 36);
                                        break;
                                    }
                                    if (GameCanvas.direction == 1) {   //turning right
                                        drawClipped(g, super.x, y, images[0], 20, 32, 68, 36);
                                        break;
                                    }
                                    break;
                                case 0: // normal position
                                    if (!crouching) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 23, 32, 0, 36);
                                            altFrame = 1;
                                            break;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                            altFrame = 0;
                                        }
                                        break;
                                    } else {   //crouching position
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 25, 29, 28, 173);
                                            drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                            altFrame = 0;
                                        }
                                        break;
                                    }
                                case 2:  // normal position
                                    if (altFrame == 0) {
                                        drawClipped(g, super.x, y, images[0], 24, 28, 27, 132);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                        altFrame = 0;
                                    }
                                    break;
                                case 3:
                                    if (altFrame == 0) {   //crouching position
                                        drawClipped(g, super.x, y, images[0], 25, 29, 28, 173);
                                        drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x, y, images[0], 23, 33, 24, 36);
                                        altFrame = 0;
                                    }
                                    break;
                                case 4:    //blinking effect
                                    if (animTicks <= 3) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x + 1, y, images[0], 23, 27, 27, 102);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 23, 32, 0, 36);
                                            altFrame = 0;
                                        }
                                        animTicks++;
                                        break;
                                    } else {
                                        frameIndex = 0;
                                        break;
                                    }
                            }
                            break;  // END HERO SPRITE SET 2


                        // Same frame logic again with set 3 coordinates; its crouch frame comes
                        // from x 1 on row 173 and is 26 by 29.
                        case 3: // HERO SPRITE SET 3
                            switch (frameIndex) {
                                default:  // straight forward(idle) position
                                    drawClipped(g, super.x, y, images[0], 24, 31, 0, 69);
                                    break;
                                case 1:
                                    if (GameCanvas.direction == -1) {   //turning left
                                        drawClipped(g, super.x, y, images[0], 21, 31, 50, 69);
                                        break;
                                    }
                                    if (GameCanvas.direction == 1) {   //turning right
                                        drawClipped(g, super.x, y, images[0], 21, 31, 72, 69);
                                        break;
                                    }
                                    break;
                                case 0: // normal position
                                    if (!crouching) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 24, 31, 0, 69);
                                            altFrame = 1;
                                            break;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                            altFrame = 0;
                                        }
                                        break;
                                    } else {   //crouching position
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x, y, images[0], 26, 29, 1, 173);
                                            drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                            altFrame = 0;
                                        }
                                        break;
                                    }
                                case 2:  // normal position
                                    if (altFrame == 0) {
                                        drawClipped(g, super.x, y, images[0], 23, 27, 52, 132);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                        altFrame = 0;
                                    }
                                    break;
                                case 3:
                                    if (altFrame == 0) {   //crouching position
                                        drawClipped(g, super.x, y, images[0], 26, 29, 1, 173);
                                        drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                        altFrame = 1;
                                    } else {
                                        drawClipped(g, super.x, y, images[0], 24, 31, 25, 69);
                                        altFrame = 0;
                                    }
                                    break;
                                case 4:    //blinking effect
                                    if (animTicks <= 3) {
                                        if (altFrame == 0) {
                                            drawClipped(g, super.x + 1, y, images[0], 24, 27, 51, 102);
                                            altFrame = 1;
                                        } else {
                                            drawClipped(g, super.x, y, images[0], 24, 31, 0, 69);
                                            altFrame = 0;
                                        }
                                        animTicks++;
                                        break;
                                    } else {
                                        frameIndex = 0;
                                        break;
                                    }
                            }
                            break; //END HERO SPRITE SET 3
                    }

                    // The flame is drawn after the ship so it sits on top; its three frames are
                    // placed at y - 5, y + 15 and y + 25 relative to the ship.
                    if (flameVisible) { //paint flame animation
                        switch (flameFrame) {
                            default:
                                break;
                            case 1:  // flame position 1
                                drawClipped(g, super.x + 2, y - 5, images[0], 22, 17, 103, 0);
                                break;
                            case 2:  // flame position 2
                                drawClipped(g, super.x, y + 15, images[0], 23, 12, 103, 18);
                                break;
                            case 3:  // flame position 3
                                drawClipped(g, super.x + 2, y + 25, images[0], 22, 17, 103, 30);
                                break;
                        }
                        // While a message is shown the flame holds its current frame; otherwise it
                        // advances once per paint, so frames 1, 2 and 3 repeat every three paints.
                        if (!GameCanvas.messageShown) {
                            flameFrame++;
                            frameCounter++;
                        }
                        // The frame is advanced after drawing, so at 3 it draws frame 3, becomes 4
                        // and is reset here to 1 for the next paint.
                        if (flameFrame > 3) {
                            flameFrame = 1;
                        }
                        if (frameCounter > 10000) {
                            frameCounter = 0;
                        }
                    }
                } else { // paint explosion
                    // The explosion position is captured once, at the first explosion paint, so it
                    // does not follow the ship if the ship keeps moving while it explodes.
                    if (!explosionStarted) {
                        explosionStarted = true;
                        // Offsets of 5 and 11 place the small first frames near the body of the
                        // ship rather than at its top-left corner.
                        explosionX = super.x + 5;
                        explosionY = y + 11;
                    }
                    // explosionFrame starts at 0, which has no case, so the first explosion paint
                    // draws nothing and only counts up; frames 1 to 9 follow on the next nine
                    // paints.
                    switch (explosionFrame) { // 9 frames of explosion animation
                        case 1:
                            drawClipped(g, explosionX, explosionY, images[1], 8, 7, 0, 33);
                            break;
                        case 2:
                            drawClipped(g, explosionX, explosionY, images[1], 12, 11, 8, 33);
                            break;
                        case 3:
                            drawClipped(g, explosionX, explosionY, images[1], 14, 14, 20, 33);
                            break;
                        case 4:
                            drawClipped(g, explosionX, explosionY, images[1], 19, 18, 34, 33);
                            break;
                        case 5:
                            drawClipped(g, explosionX, explosionY, images[1], 18, 19, 53, 33);
                            break;
                        case 6:
                            drawClipped(g, explosionX, explosionY, images[1], 18, 16, 71, 33);
                            break;
                        case 7:
                            drawClipped(g, explosionX, explosionY, images[1], 20, 19, 89, 33);
                            break;
                        case 8:
                            drawClipped(g, explosionX, explosionY, images[1], 18, 19, 109, 33);
                            break;
                        case 9:
                            drawClipped(g, explosionX, explosionY, images[1], 16, 7, 127, 33);
                            // Resetting these here lets a later explosion start fresh, but the
                            // increment below runs afterwards, so explosionFrame is left at 1, not
                            // 0.
                            explosionStarted = false;
                            explosionFrame = 0;
                            // This stops all further painting and, through game.player, stops
                            // auto-fire as well.
                            super.outOfBounds = true; // if explosion completed then out of bounds
                            break;
                    }
                    // Runs on every explosion paint, including the one that finishes at frame 9;
                    // that run turns the 0 set above into 1.
                    explosionFrame++;
                }
            }
        } catch (Exception ex) {
            // The error is only logged. update still runs below, so movement and firing go on even
            // after a failed paint.
            game.logMessage("Error in Hero Draw  : " + ex.toString(), true);
            flag = false;
        }
        // Called outside the try so the ship keeps moving and firing even when a paint throws.
        this.update();
        return flag;
    }

    //PAINTS CLIPPED AREA OF AN IMAGE
    public void drawClipped(Graphics g, int clipX, int clipY, Image img, int clipW,
            int clipH, int srcX, int srcY) {
        try {
            // The clip limits drawing to the target rectangle, so only the wanted piece of the
            // sheet appears.
            g.setClip(clipX, clipY, clipW, clipH);
            // The whole sheet is drawn shifted so that the source point lands on the target; for
            // example, with clipX 10 and srcX 55 the sheet is drawn at x -45, and sheet column 55
            // falls on screen column 10.
            g.drawImage(img, clipX - srcX, clipY - srcY, Graphics.TOP | Graphics.LEFT);
            // Restores the full-screen clip so later drawing, both here and elsewhere on the
            // canvas, is not cut to the last sprite rectangle.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        } catch (Exception ex) {
            game.logMessage("sa-5-:" + ex.toString(), true);
        }
    }
// Updates hero coordinates according to moving direction

    public boolean update() {
        boolean flag = false;
        try {
            super.update();
            // Auto-fire fires on its own every 4 counted updates; manual fire waits for
            // firePending and at least 5 updates since the last volley.
            if (autoFire) {   // if auto-fire is on
                if (!GameCanvas.messageShown) {
                    fireTimer++;
                }
                // The hero may refer to this same object through game.player, so once the explosion
                // sets outOfBounds, firing stops.
                if (fireTimer >= 4 && !game.player.outOfBounds) {
                    // Bullet positions are measured from the ship's horizontal centre, x + width /
                    // 2. For example, with x 100 and width 26 the centre is 113, so level 2 puts
                    // bullets at 105 and 119.
                    switch (weaponLevel) {  // bullet patterns according to the weapon level

                        case 1: //single line of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2,
                                    y - 5, 5, 10, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 1, game));
                            break;

                        // Two side-by-side bullets, 8 left and 6 right of centre, both placed 16
                        // below the top of the ship.
                        case 2: //two lines of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -8, (byte) 1, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -8, (byte) 1, game));
                            break;

                        // The two side bullets get -2 and 2 in the argument where the centre
                        // bullet gets 0, and each of the three passes its own byte as the last
                        // argument.
                        case 3: //3 lines of bullets
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    -2, -8, (byte) 2, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 3, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    2, -8, (byte) 4, game));
                            break;

                        // One bullet, 2 left of centre, with byte 7 where level 1 passes byte 1.
                        case 4: //single line of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 7, game));
                            break;

                        // Same layout as level 3, but the centre bullet passes byte 7 instead of
                        // byte 3.
                        case 5: //3 lines of bullets
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    -2, -8, (byte) 2, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 7, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    2, -8, (byte) 4, game));
                            break;
                    }
                    // Reset after every volley, and also when weaponLevel matches no case, so an
                    // unknown level still waits 4 updates before trying again.
                    fireTimer = 0;
                }
            } else { // if auto-fire off
                // fireTimer is only reset when a volley fires. With no pending shot it keeps
                // climbing, so a press after a long idle fires at once.
                fireTimer++;
                // A pending request made soon after a volley is held until the timer reaches 5,
                // and then fires exactly once.
                if (fireTimer >= 5 && firePending) {
                    // The patterns match the auto-fire branch one for one, so a change to one
                    // pattern must be made in both branches.
                    switch (weaponLevel) {  // bullet patterns according to the weapon level
                        
                        case 1: //single line of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2,
                                    y - 5, 5, 10, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 1, game));
                            break;

                        case 2: //two lines of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -8, (byte) 1, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -8, (byte) 1, game));
                            break;

                        case 3: //3 lines of bullets
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    -2, -8, (byte) 2, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 3, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    2, -8, (byte) 4, game));
                            break;

                        case 4: //single line of bullet
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 7, game));
                            break;

                        case 5: //3 lines of bullets
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 8,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    -2, -8, (byte) 2, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 - 2,
                                    y - 4, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    0, -10, (byte) 7, game));
                            game.bullets.addElement(new Explosion(super.x + width / 2 + 6,
                                    y + 16, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                    2, -8, (byte) 4, game));
                            break;
                    }
                    // Clearing the request makes each press yield one volley; without it, manual
                    // fire would repeat every 5 updates like auto-fire.
                    firePending = false;
                    fireTimer = 0;
                }
                
            }
            // Velocity is cleared after super.update() has run, so a velocity set between updates
            // is seen by only one base update, and input must set it again to keep moving.
            if (dx != 0 || dy != 0) {
                setVelocity(0, 0); // set velocity of hero ship to (0,0)
            }
            flag = true;
        } catch (Exception ex) {
            System.out.println("Err in Hero Update : " + ex);
        }
        return flag;
    }
}
