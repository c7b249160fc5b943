/*
 * Runs one boss enemy per stage. Static methods load and drop the stage's boss images in a shared
 * seven-slot array, and each Boss instance draws, moves and fires using that array. Each frame
 * drawBoss moves the boss unless a message is shown, draws the image chosen by type and resets
 * width and height to it. It then calls update, which counts the fire timer and adds Explosion
 * shots to game.bullets. The static fields levelCleared, jump and up are shared by every Boss, so
 * clearing the level or a jump in progress affects all instances at once.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Boss class extending from sprite class
public class Boss extends Sprite {

    /**
     * Type codes compared with type in the switch statements of drawBoss, update and move.
     */
    public static final byte BOSS1_STAGE1 = 1;
    public static final byte BOSS1_STAGE2 = 2;
    public static final byte BOSS2_STAGE3 = 3;
    public static final byte BOSS3_STAGE4 = 4;
    public static final byte BOSS4_STAGE5 = 5;
    public static final byte BOSS4_STAGE6 = 6;
    public static final byte BOSS_FINAL = 11;
    public byte state = 0;
    /**
     * Picks the image slot and size in drawBoss, the volley in update and the movement branch in
     * move.
     */
    public byte type = 1;
    public byte phase = 0;
    //image of the sprite
    public static Image[] bossImages;
    public int counter = 0;
    public int level = 1;
    //stage whose images were last loaded
    public static int loadedStage = 0;
    //game for running the objects
    private GameCanvas game;
    /**
     * Frames since the last volley. update fires when it reaches 24 and then sets it back to 0.
     */
    private byte fireTimer = 0;
    private byte counter2 = 0;
    public int lifetime = 0;
    public int xpos = 0;
    public int ypos1 = 0;
    public int ypos = 0;
    /**
     * Horizontal pixels per frame added to x in move. It is negated when the boss crosses either
     * screen edge.
     */
    public int velocity = 0;
    /**
     * Vertical pixels per frame, set to 4 or -4 in the jump branches of move before being added to
     * y.
     */
    public int yVelocity = 0;
    /**
     * Counts frames for BOSS1_STAGE2 in drawBoss. Passing 18 resets it to 0 before the increment,
     * so it cycles through 1 to 19.
     */
    public int imgCnt = 0;
    public boolean flashing = false;
    public boolean jumping = false;
    public boolean lightsOn = false;
    /**
     * Static, so setting it stops drawing and firing for every Boss at once.
     */
    public static boolean levelCleared = false;
    public static boolean moving = true;
    /**
     * Static: true while a boss is diving or climbing, and shared by all Boss instances.
     */
    public static boolean jump = false;
    /**
     * Static: when true the next jump adds 4 to y each frame, and when false it subtracts 4. Each
     * finished jump flips it.
     */
    public static boolean up = true;
    /**
     * Source for randRange, which move uses for direction changes and speeds.
     */
    public Random rand = new Random();

    //Loading all the boss images for the boss sprites
    public static int loadImages(int level) {
        try {
            loadedStage = level;
            // A fresh array on each call drops the images of earlier stages, and every slot starts
            // null, so each image listed for the level is created here.
            bossImages = new Image[7];
            // Slots follow drawBoss: 0 and 5 hold the body and light for types 1 and 2, 2 is for
            // type 3, 3 for type 4, 4 for type 5 and 6 for type 11.
            switch (level) {

                case 1:
                    if (bossImages[0] == null) {
                        bossImages[0] = Image.createImage("/Boss1.png");
                    }
                    if (bossImages[5] == null) {
                        bossImages[5] = Image.createImage("/light.png");
                    }
                   break;

                case 2:
                    if (bossImages[0] == null) {
                        bossImages[0] = Image.createImage("/Boss1.png");
                    }
                    if (bossImages[0] == null) {
                        bossImages[0] = Image.createImage("/Boss1.png");
                    }
                    if (bossImages[5] == null) {
                        bossImages[5] = Image.createImage("/light.png");
                    }
                    if (bossImages[5] == null) {
                        bossImages[5] = Image.createImage("/light.png");
                    }
                    break;

                case 3:
                    if (bossImages[0] == null) {
                        bossImages[0] = Image.createImage("/Boss1.png");
                    }
                   if (bossImages[5] == null) {
                        bossImages[5] = Image.createImage("/light.png");
                   }
                   if (bossImages[2] == null) {
                        bossImages[2] = Image.createImage("/Boss5.png");
                    }
                    break;

                case 4:

                    if (bossImages[2] == null) {
                        bossImages[2] = Image.createImage("/Boss5.png");
                    }
                    if (bossImages[3] == null) {
                        bossImages[3] = Image.createImage("/Boss1.png");
                   }
                    break;

                case 5:
                    if (bossImages[3] == null) {
                        bossImages[3] = Image.createImage("/Boss1.png");
                    }
                    if (bossImages[4] == null) {
                        bossImages[4] = Image.createImage("/Boss5.png");
                    }
                    break;

                // Level 6 runs on into default, which only breaks.
                case 6:
                    if (bossImages[6] == null) {
                        bossImages[6] = Image.createImage("/Boss5.png");
                    }

                default:
                    break;
            }
        } catch (Exception e) {
            // A missing resource makes createImage throw. The error is printed, images later in
            // that case stay null, and 1 is still returned.
            System.out.println("Error in Boss LoadImage : " + e);
        }
        return 1;
    }

//UnLoadimage for the Boss objects
    public static int unloadImages(int level) {
        try {
            // Clears only the slots named for the level so their images can be collected. Level 7
            // clears slots 0 to 5, and any other unlisted level changes nothing.
            switch (level) {
                case 1:
                    bossImages[0] = null;
                    bossImages[5] = null;
                    break;
                case 2:
                    bossImages[0] = null;
                    bossImages[1] = null;
                    bossImages[5] = null;
                    break;
                case 3:
                    bossImages[1] = null;
                    bossImages[2] = null;
                    break;
                case 4:
                    bossImages[2] = null;
                    bossImages[3] = null;
                    break;
                case 5:
                    bossImages[3] = null;
                    bossImages[4] = null;
                    break;
                case 6:
                    bossImages[6] = null;
                    break;
                case 7:
                    bossImages[0] = null;
                    bossImages[1] = null;
                    bossImages[2] = null;
                    bossImages[3] = null;
                    bossImages[4] = null;
                    bossImages[5] = null;
                    break;
            }
        } catch (Exception e) {
            // If no array has been loaded yet, the null access is caught here and printed.
            System.out.println("Error in Enemy UnLoadImage : " + e);
        }
        return 1;
    }
//boss object

    public Boss(int x, int y, int width, int height, int frameCount, boolean outOfBounds, int boundsWidth, int boundsHeight, int dx, int dy, byte bossType, final GameCanvas game) {
        // Sprite receives the current static array, so loadImages must already have filled it for
        // this stage.
        super(bossImages, x, y, width, height, frameCount, outOfBounds, dx, dy, boundsWidth, boundsHeight);
        this.game = game;
        this.type = bossType;
        this.width = width;    //width of the boss
        this.height = height;    //height of the boss
        // state is set to 1 here and is not read anywhere else in this class.
        state = 1;
        ypos1 = GameCanvas.screenWidth / 2 - 15;
        ypos = -5;
    }

    //random integer between min and max, both inclusive
    public int randRange(int min, int max) {
        // The unsigned shift clears the sign bit, so the value is never negative before the
        // modulo. For example, randRange(2, 4) takes it mod 3 to get 0 to 2, then adds 2 to give 2
        // to 4. max must be at least min: with max one below min the divisor is 0 and the modulo
        // throws ArithmeticException.
        return min + Math.abs(rand.nextInt() >>> 1) % ((max - min) + 1);
    }

    //draw frame for rendering the objects on the screen
    public void drawFrame(Graphics g, int posX, int posY, Image img, int width, int height, int offsetX, int offsetY) {
        try {
            // Clipping to width by height at posX, posY and shifting the image by offsetX, offsetY
            // shows only that region of a larger image. Every call in this class passes offsets 0,
            // so the top-left corner is shown.
            g.setClip(posX, posY, width, height);
            g.drawImage(img, posX - offsetX, posY - offsetY, Graphics.TOP | Graphics.LEFT);
            // Restores the full-screen clip so later drawing is not cut to this frame.
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        } catch (Exception e) {
            game.logMessage("sa-5-:"+e.toString(), true);
        }
    }

    //drawing the boss until it is dead move with the pause signal and other events relating to the boss
    public boolean drawBoss(Graphics g) {
        // Stays true unless drawing throws. The value update returns is not used.
        boolean result = true;

        try {

            // When out of bounds or after the level is cleared, nothing is drawn or moved, but
            // update still runs below.
            if (!super.outOfBounds 
                    && !Boss.levelCleared) {
                // While a message is shown the boss stays still but is still drawn.
                if (!GameCanvas.messageShown) {
                move();
                }
                    // Each case draws from its own slot and sets width and height to that image's
                    // size. move uses these on the next frame for its edge checks, so the first
                    // frame uses the constructor's size.
                    switch (type) {
                        case BOSS1_STAGE1:
                            drawFrame(g, super.x, y, bossImages[0], 41, 39, 0, 0);  //drawboss
                            // lightsOn flips on every drawn frame, so the two lights show on every
                            // other frame.
                            if (lightsOn) {
                                drawFrame(g, super.x + 12, y + 33, bossImages[5], 3, 3, 0, 0); //draw light
                                drawFrame(g, super.x + 27, y + 33, bossImages[5], 3, 3, 0, 0); //draw light
                                lightsOn = false;
                            } else {
                                lightsOn = true;
                            }
                            width = 41;    //width of the boss
                            height = 39;    //height of the boss
                            break;
                        case BOSS1_STAGE2:
                            drawFrame(g, super.x, y, bossImages[0], 41, 39, 0, 0);  //draw boss
                            width = 41;    //width of the boss
                            height = 39;    //height of the boss
                            if (imgCnt > 18) {
                                imgCnt = 0;
                            }

                            imgCnt++;
                            break;
                        case BOSS2_STAGE3:
                            // The 90 by 57 image is used by types 3, 5 and 11, read from slots 2,
                            // 4 and 6.
                            drawFrame(g, super.x, y, bossImages[2], 90, 57, 0, 0);  //draw boss
                            width = 90;    //width of the boss
                            height = 57;    //height of the boss
                            break;
                        case BOSS3_STAGE4:
                            drawFrame(g, super.x, y, bossImages[3], 41, 39, 0, 0);  //draw boss
                            width = 41;    //width of the boss
                            height = 39;    //height of the boss
                            break;
                        case BOSS4_STAGE5:
                            drawFrame(g, super.x, y, bossImages[4], 90, 57, 0, 0);  //draw boss
                            width = 90;    //width of the boss
                            height = 57;    //height of the boss
                            break;
                        case BOSS_FINAL:
                            drawFrame(g, super.x, y, bossImages[6], 90, 57, 0, 0);  //draw boss
                            width = 90;    //width of the boss
                            height = 57;    //height of the boss
                            break;
                        // Types without a case here, such as 6, draw nothing and keep their
                        // previous width and height.
                        default:
                            break;
                    }

            }
        }
        catch (Exception e) {
            game.logMessage("Exception : Error in boss draw()::" + e.toString(), true);
            
            result = false;
        }
        // update sits outside the try, so the fire timer keeps ticking even after a draw error or
        // when the boss was not drawn.
        update();
        return result;
    }

    //update method to update the status of the object currently running
    public boolean update() {
        // Turns true only when no exception is raised.
        boolean done = false;
        try {
            if (!GameCanvas.messageShown) {
                // fireTimer is a byte. While levelCleared is set it keeps counting without being reset,
                // runs past 127 and wraps to -128, so firing stops until it climbs back to 24.
                fireTimer++;
            }
            // At one update per frame, a volley leaves every 24 frames. levelCleared blocks firing
            // but not the counting.
            if (fireTimer >= 24 && !levelCleared) {
                switch (type) {
                    // Three shots from the left edge, centre and right edge of the 41-pixel body,
                    // with -1, 0 and 1 passed in the same argument slot.
                    case BOSS1_STAGE1:
                        game.bullets.addElement(new Explosion(super.x + 0, y + 30, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                -1, 2, (byte) 24, game));
                        game.bullets.addElement(new Explosion(super.x + 20, y + 36, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 2, (byte) 24, game));
                        game.bullets.addElement(new Explosion(super.x + 39, y + 30, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                1, 2, (byte) 24, game));
                        fireTimer = 0;
                        break;
                    // The same three-shot volley as BOSS1_STAGE1.
                    case BOSS1_STAGE2:

                     game.bullets.addElement(new Explosion(super.x + 0, y + 30, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                -1, 2, (byte) 24, game));
                        game.bullets.addElement(new Explosion(super.x + 20, y + 36, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 2, (byte) 24, game));
                        game.bullets.addElement(new Explosion(super.x + 39, y + 30, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                1, 2, (byte) 24, game));

                        fireTimer = 0;
                        break;
                    // Seven shots along the 90-pixel body: three near its bottom at y + 54 and y +
                    // 55, and four higher up at x offsets 6, 14, 72 and 81.
                    case BOSS2_STAGE3:
                        game.bullets.addElement(new Explosion(super.x + 43, y + 55, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 25, game));
                        game.bullets.addElement(new Explosion(super.x + 22, y + 54, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));
                        game.bullets.addElement(new Explosion(super.x + 62, y + 54, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));

                        game.bullets.addElement(new Explosion(super.x + 6, y + 24, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 14, y + 29, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 72, y + 29, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 81, y + 25, 1,
                                5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));

                      fireTimer = 0;
                        break;
                    // Three shots as in stage one, but with 3 in the second motion argument of the
                    // side shots, while the centre shot takes the same settings as the large
                    // bosses' centre shot.
                    case BOSS3_STAGE4:
                        game.bullets.addElement(new Explosion(super.x + 0, y + 30, 1, 5, 0,
                                false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                -1, 3, (byte) 24, game));
                        game.bullets.addElement(new Explosion(super.x + 20, y + 36, 1, 5, 0,
                                false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 25, game));
                        game.bullets.addElement(new Explosion(super.x + 39, y + 30, 1, 5, 0,
                                false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                1, 3, (byte) 24, game));

                      fireTimer = 0;
                        break;
                    // Three shots: the centre one at offset 33 and the side ones 15 pixels to
                    // either side, lower down.
                    case BOSS4_STAGE5:
                        game.bullets.addElement(new Explosion(super.x + 33, y + 38,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 25, game));
                        game.bullets.addElement(new Explosion(super.x + 18, y + 41,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));
                        game.bullets.addElement(new Explosion(super.x + 48, y + 41,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));
                          fireTimer = 0;
                        break;
                    // The same seven-shot volley as BOSS2_STAGE3.
                    case BOSS_FINAL:
                        game.bullets.addElement(new Explosion(super.x + 43, y + 55,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 25, game));
                        game.bullets.addElement(new Explosion(super.x + 22, y + 54,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));
                        game.bullets.addElement(new Explosion(super.x + 62, y + 54,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 23, game));

                        game.bullets.addElement(new Explosion(super.x + 6, y + 24,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 14, y + 29,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 72, y + 29,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));
                        game.bullets.addElement(new Explosion(super.x + 81, y + 25,
                                1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight,
                                0, 6, (byte) 12, game));

                        fireTimer = 0;
                        break;
                    // Other types fire nothing here.
                    default:
                        break;
                }
            }//end if
            done = true;
        }//end try
        catch (Exception e) {
            // The error is printed and the method returns false.
            System.out.println("Error  : " + e.toString());
        }
        return done;
    }

    //move the boss in the screen according to its type
    public void move() {
        switch (type) {

            // Stage one and two bosses patrol sideways and dive when the player is beneath them.
            case BOSS1_STAGE1:
            case BOSS1_STAGE2:
                if (!jump) {
                    // There is 1 chance in 30 per frame to pick a new direction, with even odds
                    // for left and right.
                    if (randRange(1, 30) == 15) {
                        // A left turn is at speed 2..4, like a right turn.
                        int leftSpeed = randRange(-4, -2);
                        int rightSpeed = randRange(2, 4);
                        if (randRange(1, 2) == 2) {
                            velocity = leftSpeed;
                        } else {
                            velocity = rightSpeed;
                        }
                    }
                    super.x += velocity;
                    if (super.x + width > GameCanvas.screenWidth) {
                        // Reversal only flips the sign. The clamp at the end of move puts x back
                        // on screen.
                        velocity = -velocity;
                    }
                    if (super.x < 0) {
                        velocity = -velocity;
                    }
                   // The player must be more than 10 pixels inside either edge: a boss at x 100
                   // with width 41 triggers for player x 111 to 130.
                   if (game.player.x > super.x + 10 && game.player.x < super.x + width - 10) {
                       jump = true;
                  }
               } else {
                    // With up true, y grows 4 per frame until the boss's bottom passes
                    // screenHeight minus width, the player's width and 5. For example, 320, 41 and
                    // 20 give a limit of 254, so with height 39 the dive ends once y exceeds 215.
                    if (up) {
                        yVelocity = 4;
                        y += yVelocity;
                        if (y + height > GameCanvas.screenHeight-width - game.player.width -5) {
                        jump = false;
                        up = false;
                        }
                     } else {
                        yVelocity = -4;
                        y += yVelocity;
                        // The climb ends once y drops below 20. jump clears so patrolling resumes,
                        // and up is set for the next dive.
                        if (y < 20) {
                           jump = false;
                           up = true;
                      }
                  }
                }
                break;

            // The larger bosses change direction more often, at 1 chance in 20, and steer toward
            // the player while diving.
            case BOSS2_STAGE3:
            case BOSS3_STAGE4:
            case BOSS4_STAGE5:
                if (!jump) {
                    if (randRange(1, 20) == 10) {
                        // As in the stage 1 and 2 branch, leftSpeed is -4..-2 here.
                        int leftSpeed = randRange(-4, -2);
                        int rightSpeed = randRange(2, 4);
                        if (randRange(1, 2) == 2) {
                            velocity = leftSpeed;
                        } else {
                            velocity = rightSpeed;
                        }
                    }
                    super.x += velocity;
                    if (super.x + width > GameCanvas.screenWidth) {
                        velocity = -velocity;
                    }
                    if (super.x < 0) {
                        velocity = -velocity;
                    }
                    if (game.player.x > super.x + 10 && game.player.x < super.x + width - 10) {
                        jump = true;
                    }
                } else {
                        if (up) {
                        yVelocity = 4;
                        y += yVelocity;
                        // During the dive, x moves 3 pixels per frame toward a player outside the
                        // boss's span. If the player is inside the span, the previous velocity is
                        // kept.
                        if (game.player.x > super.x + width) {
                          velocity = 3;
                        }
                        if (game.player.x < super.x) {
                          velocity = -3;
                      }
                      super.x += velocity;

                      if (y + height > GameCanvas.screenHeight - width - game.player.width - 5) {
                        jump = false;
                        up = false;
                      }
                      } else {
                        // The climb back goes straight up, adding no horizontal movement.
                        yVelocity = -4;
                        y += yVelocity;
                        if (y < 20) {
                        jump = false;
                        up = true;
                   }
                   }
                }
                break;
            // Used by types 6 and 11 and any other type. A new speed comes from
            // randRange(leftSpeed, rightSpeed): for example, -3 and 2 give -3 to 2, so 0 can halt
            // the boss. y itself is not moved in this branch.
            default:
                if (randRange(1, 30) == 15) {
                    int leftSpeed = randRange(-4, -1);
                    int rightSpeed = randRange(1, 4);
                    velocity = randRange(leftSpeed, rightSpeed);
                }
                super.x += velocity;
                if (super.x + width > GameCanvas.screenWidth) {
                    velocity = -velocity;
                }
                if (super.x < 0) {
                    velocity = -velocity;
                }

                if (y > GameCanvas.screenHeight) {
                    yVelocity = -yVelocity;
                }
                if (y < 50) {
                    yVelocity = -yVelocity;
                }
                break;
        }
        // The final clamp keeps the whole image on screen. For example, screenWidth 240 with width
        // 90 brings x back to at most 150, and velocity was already negated above.
        if (super.x + width > GameCanvas.screenWidth) {
            super.x = GameCanvas.screenWidth - width;
        }
        if (super.x < 0) {
            super.x = 0;
        }
    }
}
