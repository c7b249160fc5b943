/*
 * Moves, animates and fires each enemy and obstacle type in a level, cutting every frame out of
 * sprite sheets held in one static image array. loadImages fills that array's slots for a level
 * and unloadImages clears them. draw2 reads the slots directly, so a level's images must be loaded
 * before its enemies draw. One draw2 call is a whole game tick for an enemy: move() steps it along
 * its type's path unless game.messageShown is set, drawFrame clips out the current frame, and
 * update() advances the Sprite and adds shots to game.bullets on per-type timers. Setting dead
 * switches draw2 to an explosion that ends by marking the enemy out of bounds or, when hitEffect
 * is set, by reviving it as type 15.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Resources extends Sprite {

  /**
   * Owning canvas, read for messageShown, screen size and the bullets list, and used to log draw
   * errors.
   */
  private GameCanvas game;

  public byte state = 0;

  public byte type = 1;

  public byte stage = 0;

  /**
   * Sheet slots shared by all instances, indexed as loadImages fills them; slot 1 is the same
   * image as HeroShip.images[0].
   */
  public static Image[] images;

  public int		counter = 0;

  /**
   * Animation frame for types 1 and 2, meant to run 1 to 8; a value of 0 or below matches no case,
   * draws nothing and is never advanced.
   */
  public int		frame = 1;

  /**
   * Frame counter for types 14 and 15, running 1 to 10, of which only 1 to 6 draw anything.
   */
  public int		cycle = 1;

  public byte		health = 3;

  public byte		scoreValue = 10;

  public byte		radius = 5;

  public byte		speed = 5;

  /**
   * Unpaused updates since the last shot; update() compares it with 15 or 34 depending on type.
   */
  private byte	fireTimer = 0;

  public byte		fireRate = 4;

  /**
   * Step in the death explosion, starting at 0 and bumped once per draw2 call while dead.
   */
  private byte	explosionFrame = 0;

  /**
   * Fixed anchor of the explosion, taken from the position on the first dead draw so the blast
   * stays put.
   */
  public int		explosionX = 0;

  public int		explosionY = 0;

  public int		centerX = 0;

  public int		spawnState = 0;

  /**
   * Per-call step in x used by move(); types 5 and 11 keep the starting value 1 until a random
   * pick sets it to 4 or -4.
   */
  public int		dirX = 1;

  public int		dirY = 0;

  public int		originX = 0;

  public int		originY = 0;

  /**
   * Draw count for types 14 and 15, used to advance cycle every third draw.
   */
  public int		tick = 0;

  public int		scratchY = 0;

  public int		scratchZ = 0;

  public int		damage = 0;

  /**
   * Rewritten on every draw of a live enemy to its type's fixed value, from 1 for types 1 and 11
   * up to 10 for types 14 and 15.
   */
  public int		hitPoints = 0;

  /**
   * Type 7 frame, cycling 1, 2, 3.
   */
  public int		spriteFrame = 1;

  /**
   * Once set, draw2 stops moving and drawing the enemy and plays its explosion instead.
   */
  public boolean	dead = false;

  /**
   * When set, types 3 to 6, 16 and 17 draw their alternate region for exactly one draw, after
   * which draw2 clears it.
   */
  public boolean	flipped = false;

  /**
   * True from the first dead draw until the explosion ends, so the anchor is captured only once.
   */
  public boolean	explosionStarted = false;

  public static boolean	frozen = false;

  public static boolean	hidden2 = false;

  /**
   * Type 11 alternates between its two frames on this flag.
   */
  public boolean	wingOpen = false;

  /**
   * Picks the small explosion that revives the enemy as type 15 instead of removing it.
   */
  public boolean	hitEffect = false;

  /**
   * Zigzag direction toggle for types 3, 4, 6 and 7, and the one-way turn flag for types 12 and 13
   * once they pass the bottom edge.
   */
  public boolean	turning = false;

  /**
   * For types 12 and 13, set once y goes below 0; decides whether a turned enemy climbs or keeps
   * falling.
   */
  public boolean	reachedBottom = false;

  /**
   * Per-instance generator behind randomRange, which drives animation steps and sideways moves.
   */
  public Random random = new Random();

  /**
   * int loadImages(int level) <br>
   * Loads the enemy images needed for the given level <br>
   * and always returns 1
   */

  public static int loadImages(int level) {

    try {

      // A fresh array replaces any earlier one, so every slot is null here and each null check
      // below loads its image.
      images = new Image[8];

      // Slot 1 reuses the hero ship sheet, so HeroShip.images must already hold it; it supplies
      // the art for types 3 to 6, 16 and 17.
      if (images[1] == null) {
        images[1] = HeroShip.images[0];
      }

      // Slots 2, 4 and 7 are filled for every level: small explosions, the large explosion used
      // for types 8 and 9, and the sheet for types 14 and 15.
      if (images[2] == null) {
        images[2] = Image.createImage("/explosion.png");
      }

      if (images[4] == null) {
        images[4] = Image.createImage("/explosion1.png");
      }

      if (images[7] == null) {
        images[7] = Image.createImage("/blastwalls.png");
      }

      // Level-specific sheets: level 1 puts asteroids in slot 3 for types 1 and 2, level 3 fills
      // slot 6 for types 8 and 9, levels 4 to 7 fill slot 5 for types 7 and 11, and level 6 also
      // slot 0 for types 12 and 13. Other levels, such as 2, add nothing.
      switch (level) {
        case 1:
          if (images[3] == null) {
            images[3] = Image.createImage("/asteroid.png");
          }
          break;

        case 3:
          if (images[6] == null) {
            images[6] = Image.createImage("/satalite_shooter.png");
          }
          break;

        case 4:
          if (images[5] == null) {
            images[5] = Image.createImage("/robotics.png");
          }
          break;

        case 5:
          if (images[5] == null) {
            images[5] = Image.createImage("/robotics.png");
          }
          break;

        case 6:
          if (images[0] == null) {
            images[0] = Image.createImage("/bg6base.png");
          }
          if (images[5] == null) {
            images[5] = Image.createImage("/robotics.png");
          }
          break;

        case 7:
          if (images[5] == null) {
            images[5] = Image.createImage("/robotics.png");
          }
          break;
      }

    } catch (Exception e) {
      // A failed load is only printed; later slots stay null and the method still returns 1.
      System.out.println("Error in Enemy LoadImage : " + e);
    }

    return 1;
  }

  /**
   * static int unloadImages(int level) <br>
   * Releases the enemy images used by the given level <br>
   * and always returns 1
   */

  public static int unloadImages(int level) {

    try {

      // Clears the slots loaded for every level; if images is still null the exception is caught
      // and printed.
      images[1] = null;
      images[2] = null;
      images[4] = null;
      images[7] = null;

      // Levels 6 and 7 also clear slots 3 and 6 whether or not they were loaded; nulling an empty
      // slot has no effect.
      switch (level) {
        case 1:
          images[3] = null;
          break;
        case 3:
          images[6] = null;
          break;
        case 4:
          images[5] = null;
          break;
        case 5:
          images[5] = null;
          break;
        case 6:
          images[0] = null;
          images[5] = null;
          images[6] = null;
          images[3] = null;
          break;
        case 7:
          images[5] = null;
          images[6] = null;
          images[3] = null;
          images[5] = null;
          break;
      }
    } catch (Exception e) {
      System.out.println("Error in Enemy UnLoadImage : " + e);
    }
    return 1;

  }

  /**
   * Resources() <br>
   * The constructor <br>
   * initiates the basic values of the enemy <br>
   * sets the state to 1 <br>
   */

  public Resources(int x, int y, int width, int height, int frameCount, boolean outOfBounds,
          int boundsWidth, int boundsHeight, int dx, int dy, byte enemyType, GameCanvas game) {

    // The static images array is handed to Sprite as it stands at creation; drawing later reads
    // the static slots directly.
    super(images, x, y, width, height, frameCount, outOfBounds, dx, dy, boundsWidth, boundsHeight);

    this.game = game;
    this.type = enemyType;
    this.width = width;
    this.height = height;
    this.state = 1;
    // Horizontal middle less 15, for example 105 on a 240-pixel screen.
    centerX = GameCanvas.screenWidth / 2 - 15;
    this.spawnState = 1;
    this.originX = x;
    this.originY = y;

  }

  /**
   * int randomRange(int min, int max) <br>
   * Grabs psuedo random number between min and max inclusive <br>
   * MAKE sure that max is larger than min
   */

  public int randomRange(int min, int max) {

    // nextInt() >>> 1 clears the sign bit, giving 0 to 2^31-1, so the remainder is never negative.
    // With min 1 and max 2 the divisor is 2 and the result is 1 or 2. With min equal to max the
    // result is always min, and with max one below min the divisor is 0 and an ArithmeticException
    // is thrown.
    return (min + (((Math.abs(random.nextInt() >>> 1)) % (max - min + 1))));

  }

  /**
   * static void drawFrame() <br>
   * draws a frame from a source image <br>
   * on the specified graphics <pre>handler g</pre><br>
   * at coordinates x,y from region xx,yy of specified width and height <br>
   * wd , hg <br>
   */
  public static void drawFrame(Graphics g, int x, int y, Image img, int wd, int hg, int xx, int yy) {

    try {

      // Clip to the destination rectangle, then draw the whole sheet shifted by (xx, yy) so only
      // the source region shows. A 16 by 17 region at (16, 31) drawn at (50, 100) places the sheet
      // at (34, 69), clipped to x 50 to 65 and y 100 to 116.
      g.setClip(x, y, wd, hg);

      g.drawImage(img, x - xx, y - yy, Graphics.TOP | Graphics.LEFT);

      // The clip goes back to the full screen, not to any clip the caller had set.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

    } catch (Exception exp) {
      System.out.println("sa-5-:" + exp.toString());
    }

  }

  /**
   * boolean draw2(Graphics g) <br>
   * Draws the enemy or its explosion, then updates it <br>
   */
  public boolean draw2(Graphics g) {
    // f turns false only if drawing throws; update() runs afterwards either way.
    boolean f = true;

    try {
      // An enemy out of bounds draws nothing here.
      if (!super.outOfBounds) {
        if (!dead) {
          // Moving before drawing shows the sprite at its new position this tick; while a message
          // is up it stays where it is.
          if (!game.messageShown) {
            this.move();
          }

          // Each type draws its current frame and rewrites hitPoints, width and height. Types with
          // no case, such as 10, draw nothing and keep their old size.
          switch (type) {


            case 1: {
              randomRange(1, 8);

              hitPoints = 1;

              // While game.messageShown is set, the enemy neither moves nor animates: it stays
              // on frame 1.
              if (game.messageShown) {
                frame = 1;
              }

              // Each draw has an even chance of stepping to the next of eight frames along row y
              // 31 of the asteroid sheet, so the spin speed varies at random.
              switch (frame) {
                case 1:

                  drawFrame(g, this.x, this.y, images[3], 16, 17, 0, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 2:
                  drawFrame(g, this.x, this.y, images[3], 16, 17, 16, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 3:
                  drawFrame(g, this.x, this.y, images[3], 18, 17, 32, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 4:
                  drawFrame(g, this.x, this.y, images[3], 17, 17, 50, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 5:
                  drawFrame(g, this.x, this.y, images[3], 14, 17, 67, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 6:
                  drawFrame(g, this.x, this.y, images[3], 15, 17, 81, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 7:
                  drawFrame(g, this.x, this.y, images[3], 17, 17, 96, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 8:
                  drawFrame(g, this.x, this.y, images[3], 17, 17, 112, 31);
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
              }

              // A frame that stepped from 8 to 9 wraps to 1 before the next draw.
              if (frame > 8) {
                frame = 1;
              }

              // The size stays 17 by 17 whatever the drawn frame's width, which runs from 14 to
              // 18.
              width = 17;
              height = 17;
              break;
            }

            // Larger asteroid: the same random stepping over eight frames on row 0 of the same
            // sheet.
            case 2: {
              randomRange(1, 8);

              hitPoints = 2;

              if (game.messageShown) {
                frame = 1;
              }

              switch (frame) {
                case 1:

                  drawFrame(g, this.x, this.y, images[3], 31, 31, 0, 0);
                  width = 31;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 2:
                  drawFrame(g, this.x, this.y, images[3], 29, 31, 32, 0);
                  width = 29;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 3:
                  drawFrame(g, this.x, this.y, images[3], 27, 31, 62, 0);
                  width = 27;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 4:
                  drawFrame(g, this.x, this.y, images[3], 27, 31, 90, 0);
                  width = 27;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 5:
                  drawFrame(g, this.x, this.y, images[3], 29, 31, 118, 0);
                  width = 29;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 6:
                  drawFrame(g, this.x, this.y, images[3], 30, 31, 148, 0);
                  width = 30;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 7:
                  drawFrame(g, this.x, this.y, images[3], 31, 31, 179, 0);
                  width = 31;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
                case 8:
                  drawFrame(g, this.x, this.y, images[3], 31, 31, 211, 0);
                  width = 31;
                  height = 31;
                  if (randomRange(1, 2) == 2) {
                    frame++;
                  }
                  break;
              }

              if (frame > 8) {
                frame = 1;
              }

              // These values override the per-frame sizes set above, so after the call the size is
              // always 31 by 31.
              width = 31;
              height = 31;
              break;
            }

            // Types 3 to 6, 16 and 17 are cut from the hero ship sheet in slot 1; types 3, 6, 16
            // and 17 share the same regions.
            case 3:

              hitPoints = 2;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 22, 18, 76, 132);
              } else {
                drawFrame(g, x, y, images[1], 22, 17, 99, 133);
                flipped = false;
              }

              width = 22;
              height = 18;

              break;

            case 4:

              hitPoints = 3;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 19, 23, 83, 162);
              } else {
                drawFrame(g, x, y, images[1], 19, 23, 103, 163);
                flipped = false;
              }

              width = 19;
              height = 23;

              break;

            case 5:

              hitPoints = 3;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 17, 23, 76, 102);
              } else {
                drawFrame(g, x, y, images[1], 17, 23, 95, 102);
                flipped = false;
              }

              width = 17;
              height = 23;

              break;

            case 6:

              hitPoints = 2;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 22, 18, 76, 132);
              } else {
                drawFrame(g, x, y, images[1], 22, 17, 99, 133);
                flipped = false;
              }

              width = 22;
              height = 18;

              break;

            case 7:

              hitPoints = 4;

              // spriteFrame 1 to 3 picks one of three 33-pixel frames lying side by side.
              switch (spriteFrame) {

                case 1:
                  drawFrame(g, this.x, this.y, images[5], 33, 33, 0, 0);

                  break;
                case 2:
                  drawFrame(g, this.x, this.y, images[5], 33, 33, 34, 0);
                  break;
                case 3:
                  drawFrame(g, this.x, this.y, images[5], 33, 33, 68, 0);
                  break;
              }


              // Type 7 steps through its three frames on every call, even while
              // game.messageShown is set.
              spriteFrame++;
              if (spriteFrame >= 4) {
                spriteFrame = 1;
              }

              width = 33;
              height = 33;

              break;

            // Types 8 and 9 are the left and right halves of slot 6 and do not animate; their
            // heights differ by one pixel.
            case 8:
              hitPoints = 5;
              drawFrame(g, this.x, this.y, images[6], 25, 71, 0, 0);
              width = 25;
              height = 71;
              break;

            case 9:
              hitPoints = 5;
              drawFrame(g, this.x, this.y, images[6], 25, 71, 26, 0);
              width = 25;
              height = 70;
              break;

            case 11:
              hitPoints = 1;

              // Each type 11 enemy toggles its own wingOpen on every draw.
              if (wingOpen) {
                drawFrame(g, this.x, this.y, images[5], 16, 16, 0, 34);
                // The closed frame reports a 12 by 12 size even though 16 by 16 pixels are drawn.
                width = 12;
                height = 12;
                wingOpen = false;
              } else {
                drawFrame(g, this.x, this.y, images[5], 16, 16, 17, 34);
                width = 16;
                height = 16;
                wingOpen = true;
              }

              break;

            // Types 12 and 13 are two rows of slot 0, each 46 by 16.
            case 12:
              hitPoints = 2;

              drawFrame(g, this.x, this.y, images[0], 46, 16, 59, 0);
              width = 46;
              height = 16;

              break;

            case 13:
              hitPoints = 2;

              drawFrame(g, this.x, this.y, images[0], 46, 16, 59, 17);
              width = 46;
              height = 16;

              break;

            case 14:
              hitPoints = 10;

              switch (cycle) {
                case 1:
                  drawFrame(g, this.x, this.y, images[7], 16, 31, 0, 0);
                  break;
                case 2:
                  drawFrame(g, this.x, this.y, images[7], 23, 31, 17, 0);
                  break;
                case 3:
                  drawFrame(g, this.x, this.y, images[7], 28, 31, 41, 0);
                  break;
                case 4:
                  drawFrame(g, this.x, this.y, images[7], 29, 31, 70, 0);
                  break;
                case 5:
                  drawFrame(g, this.x, this.y, images[7], 28, 31, 100, 0);
                  break;
                case 6:
                  drawFrame(g, this.x + 20, this.y, images[7], 7, 31, 156, 0);
                  break;
              }
              // cycle advances every third call and wraps after 10. Only cycles 1 to 6 have
              // artwork, so nothing is drawn for cycles 7 to 10. cycle holds still while
              // game.messageShown is set, but tick keeps counting.
              tick++;
              if (tick % 3 == 0) {
                if (!game.messageShown) {
                  cycle++;
                }

                if (cycle > 10) {
                  cycle = 1;
                }
              }

              // A fixed 30 by 30 size is reported for every cycle, including those that draw
              // nothing.
              width = 30;
              height = 30;

              break;

            // Same timing as type 14, but its frames come from the lower part of the sheet, taken
            // from right to left; an enemy revived after a hitEffect explosion becomes this type.
            case 15:
              hitPoints = 10;

              switch (cycle) {
                case 1:
                  drawFrame(g, this.x, this.y, images[7], 30, 31, 133, 86);
                  break;
                case 2:
                  drawFrame(g, this.x, this.y, images[7], 30, 31, 103, 86);
                  break;
                case 3:
                  drawFrame(g, this.x, this.y, images[7], 28, 31, 75, 86);
                  break;
                case 4:
                  drawFrame(g, this.x, this.y, images[7], 29, 23, 44, 90);
                  break;
                case 5:
                  drawFrame(g, this.x, this.y, images[7], 28, 19, 14, 92);
                  break;
                case 6:
                  drawFrame(g, this.x, this.y, images[7], 7, 17, 0, 93);
                  break;
              }
              tick++;
              if (tick % 3 == 0) {
                if (!game.messageShown) {
                  cycle++;
                }

                if (cycle > 10) {
                  cycle = 1;
                }
              }

              width = 30;
              height = 30;

              break;

            // Types 16 and 17 draw like type 3 but report a height of 19; they differ only in
            // move().
            case 16:

              hitPoints = 2;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 22, 18, 76, 132);
              } else {
                drawFrame(g, x, y, images[1], 22, 17, 99, 133);
                flipped = false;
              }

              width = 22;
              height = 19;

              break;

            case 17:

              hitPoints = 2;

              if (flipped == false) {
                drawFrame(g, x, y, images[1], 22, 18, 76, 132);
              } else {
                drawFrame(g, x, y, images[1], 22, 17, 99, 133);
                flipped = false;
              }

              width = 22;
              height = 19;

              break;

          }
        } else {
          // hitEffect plays the nine-frame small explosion at x+5, y+5, then revives the enemy in
          // place as type 15 with dead and hitEffect cleared.
          if (hitEffect) {
            if (!explosionStarted) {
              explosionStarted = true;
              explosionX = this.x + 5;
              explosionY = this.y + 5;
            }

            // explosionFrame is 0 on the first call and no case matches it, so that draw shows
            // nothing; frames 1 to 9 follow on the next nine calls.
            switch (explosionFrame) {
              case 1:
                drawFrame(g, explosionX, explosionY, images[2], 8, 7, 0, 33);
                break;
              case 2:
                drawFrame(g, explosionX, explosionY, images[2], 12, 11, 8, 33);
                break;
              case 3:
                drawFrame(g, explosionX, explosionY, images[2], 14, 14, 20,
                        33);
                break;
              case 4:
                drawFrame(g, explosionX, explosionY, images[2], 19, 18, 34,
                        33);
                break;
              case 5:
                drawFrame(g, explosionX, explosionY, images[2], 18, 19, 53,
                        33);
                break;
              case 6:
                drawFrame(g, explosionX, explosionY, images[2], 18, 16, 71,
                        33);
                break;
              case 7:
                drawFrame(g, explosionX, explosionY, images[2], 20, 19, 89,
                        33);
                break;
              case 8:
                drawFrame(g, explosionX, explosionY, images[2], 18, 19, 109,
                        33);
                break;
              case 9:
                drawFrame(g, explosionX, explosionY, images[2], 16, 7, 127,
                        33);
                // The reset to 0 is followed by the increment below, so a later explosion starts
                // at frame 1 and skips the blank first call.
                explosionStarted = false;
                explosionFrame = 0;
                super.outOfBounds = false;
                this.type = 15;
                dead = false;
                hitEffect = false;
                break;
            }
            explosionFrame++;
          } else if (type != 8 && type != 9) {
            if (type != 2 && type != 14 && type != 8 && type != 9) {
              if (!explosionStarted) {
                explosionStarted = true;
                explosionX = this.x + 5;
                explosionY = this.y + 5;
              }
              switch (explosionFrame) {
                case 1:
                  drawFrame(g, explosionX, explosionY, images[2], 8, 7, 0, 33);
                  break;
                case 2:
                  drawFrame(g, explosionX, explosionY, images[2], 12, 11, 8,
                          33);
                  break;
                case 3:
                  drawFrame(g, explosionX, explosionY, images[2], 14, 14, 20,
                          33);
                  break;
                case 4:
                  drawFrame(g, explosionX, explosionY, images[2], 19, 18, 34,
                          33);
                  break;
                case 5:
                  drawFrame(g, explosionX, explosionY, images[2], 18, 19, 53,
                          33);
                  break;
                case 6:
                  drawFrame(g, explosionX, explosionY, images[2], 18, 16, 71,
                          33);
                  break;
                case 7:
                  drawFrame(g, explosionX, explosionY, images[2], 20, 19, 89,
                          33);
                  break;
                case 8:
                  drawFrame(g, explosionX, explosionY, images[2], 18, 19, 109,
                          33);
                  break;
                case 9:
                  drawFrame(g, explosionX, explosionY, images[2], 16, 7, 127,
                          33);
                  explosionStarted = false;
                  explosionFrame = 0;
                  // Once out of bounds, later draw2 calls skip everything but update().
                  super.outOfBounds = true;
                  break;
              }
              explosionFrame++;
            } else if (type != 14 && type != 8 && type != 9) {
              if (!explosionStarted) {
                explosionStarted = true;
                explosionX = this.x + 5;
                explosionY = this.y + 5;
              }
              // On the first call explosionFrame is 0, so the default case draws the largest
              // frame, the same region as frame 6.
              switch (explosionFrame) {
                case 1:
                  drawFrame(g, explosionX, explosionY, images[2], 16, 16, 0, 10);
                  break;
                case 2:
                  drawFrame(g, explosionX, explosionY, images[2], 26, 25, 17, 5);
                  break;
                case 3:
                  drawFrame(g, explosionX, explosionY, images[2], 31, 31, 44, 2);
                  break;
                case 4:
                  drawFrame(g, explosionX, explosionY, images[2], 32, 32, 76, 0);
                  break;
                case 5:
                  drawFrame(g, explosionX, explosionY, images[2], 32, 31, 109, 1);
                  break;
                case 6:
                  drawFrame(g, explosionX, explosionY, images[2], 32, 33, 142, 0);
                  explosionStarted = false;
                  explosionFrame = 0;
                  super.outOfBounds = true;
                  break;
                default:
                  drawFrame(g, explosionX, explosionY, images[2], 32, 33, 142, 0);
                  break;
              }
              explosionFrame++;
            }
          } else {
            // Types 8 and 9 use the 65-pixel large explosion, placed 15 pixels left of x for type
            // 8 and 25 for type 9.
            if (!explosionStarted) {
              explosionStarted = true;
              if (type == 8) {
                explosionX = this.x - 15;
              } else {
                explosionX = this.x - 25;
              }

              explosionY = this.y + 5;
            }
            // Frames 1 to 5 draw and frame 6 only ends the sequence, so counting the blank first
            // call the explosion takes seven calls.
            switch (explosionFrame) {
              case 1:
                drawFrame(g, explosionX, explosionY, images[4], 65, 65, 0, 0);
                break;
              case 2:
                drawFrame(g, explosionX, explosionY, images[4], 64, 65, 66, 0);
                break;
              case 3:
                drawFrame(g, explosionX, explosionY, images[4], 64, 65, 131, 0);
                break;
              case 4:
                drawFrame(g, explosionX, explosionY, images[4], 64, 65, 196, 0);
                break;
              case 5:
                drawFrame(g, explosionX, explosionY, images[4], 64, 65, 261, 0);
                break;
              case 6:
                explosionStarted = false;
                explosionFrame = 0;
                super.outOfBounds = true;
                break;
            }
            explosionFrame++;
          }
        }
      }
    } catch (Exception e) {
      // Any exception is logged through the canvas and the call reports false.
      game.logMessage("Exception : Error in Enemy draw()::" + e.toString(),
              true);
      f = false;
    }

    // update() runs even when the enemy is out of bounds or drawing failed.
    this.update();
    return f;
  }

  /**
   * boolean update() <br>
   * Updates the enemy and fires its bullets when its timer runs out
   */

  public boolean update() {
    boolean f = false;
    try {
      // Sprite's own update runs first on every call, before the enemy checks.
      super.update();
      if (!super.outOfBounds) {
        if (!dead) {
          // increment fire timer
          if (!game.messageShown) {
            // The timer pauses while game.messageShown is set. Types without a firing case never
            // reset it, so the byte wraps from 127 to -128, and nothing reads that value.
            fireTimer++;
          }

          // Only types 4, 5, 7, 8, 9, 12 and 13 fire. Each adds Explosion objects to game.bullets
          // once fireTimer reaches its limit and then resets it, so with the limit 15 a timer
          // reset to 0 fires again on the 15th unpaused update.
          switch (type) {

            case 4:
              if (fireTimer >= (15)) {
                // Type 4 drops one shot from x+7, y+10, and type 5 drops one from x+12, y+27; the
                // other values are the same apart from the byte code.
                game.bullets.addElement(new Explosion(super.x + 7, super.y + 10, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 8, (byte) 12, game));
                fireTimer = 0;
              }

              break;

            case 5:
              if (fireTimer >= (15)) {
                game.bullets.addElement(new Explosion(super.x + 12, super.y + 27, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 8, (byte) 23, game));
                fireTimer = 0;
              }

              break;

            case 7:
              if (fireTimer >= (34)) {
                // Type 7 releases eight shots every 34 updates from points around its 33-pixel
                // body, each with its own pair of values before the byte code.
                game.bullets.addElement(new Explosion(super.x + 14, super.y, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 0, -3, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 14, super.y + 30, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 3, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 30, super.y + 14, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 3, 2, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x, super.y + 14, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -3, 2, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 25, super.y + 25, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 3, 3, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 5, super.y + 5, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -3, -3, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 25, super.y + 5, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 3, -1, (byte) 14, game));
                game.bullets.addElement(new Explosion(super.x + 5, super.y + 25, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -3, 5, (byte) 14, game));
                fireTimer = 0;

              }
              break;

            case 8:
              if (fireTimer >= (34)) {
                // Type 8 fires three shots from its right side at x+30, at heights 5, 35 and 65
                // along its 71-pixel body; type 9 does the same from x with the first value of
                // each pair negated.
                game.bullets.addElement(new Explosion(super.x + 30, super.y + 5, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 1, -1, (byte) 24, game));
                game.bullets.addElement(new Explosion(super.x + 30, super.y + 35, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 2, 1, (byte) 24, game));
                game.bullets.addElement(new Explosion(super.x + 30, super.y + 65, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 1, 2, (byte) 24, game));
                fireTimer = 0;

              }

              break;

            case 9:
              if (fireTimer >= (34)) {
                game.bullets.addElement(new Explosion(super.x, super.y + 5, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -1, -1, (byte) 24, game));
                game.bullets.addElement(new Explosion(super.x, super.y + 35, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -2, 1, (byte) 24, game));
                game.bullets.addElement(new Explosion(super.x, super.y + 65, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -1, 2, (byte) 24, game));
                fireTimer = 0;

              }

              break;

            case 12:
              if (fireTimer >= (34)) {
                // Type 12 fires from its right end at x+46 and type 13 from its left end at x,
                // with first values 3 and -3.
                game.bullets.addElement(new Explosion(super.x + 46, super.y + 8, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, 3, 1, (byte) 24, game));
                fireTimer = 0;

              }

              break;

            case 13:
              if (fireTimer >= (34)) {
                game.bullets.addElement(new Explosion(super.x, super.y + 8, 1, 5, 0, false, GameCanvas.screenWidth, GameCanvas.screenHeight, -3, 1, (byte) 24, game));
                fireTimer = 0;

              }

              break;

          }
        }
      }
      // f is true unless an exception was caught and printed.
      f = true;
    } catch (Exception e) {
      System.out.println("Error  : " + e.toString());
    }
    return f;
  }

  /**
   * drawExplosion(Graphics g, int m, int n, int k);<br>
   * draws frame k of the large explosion effect at <br>
   * coordinates m, n <br>
   */

  public static boolean drawExplosion(Graphics g, int m, int n, int k) {
    boolean f = false;

    try {
      // A k outside 1 to 5 draws nothing and still returns true. drawFrame handles its own drawing
      // errors, so false comes back only when reading images fails, as when the array is null.
      switch (k) {

        case 1:
          drawFrame(g, m, n, images[4], 65, 65, 0, 0);
          break;
        case 2:
          drawFrame(g, m, n, images[4], 64, 65, 66, 0);
          break;
        case 3:
          drawFrame(g, m, n, images[4], 64, 65, 131, 0);
          break;
        case 4:
          drawFrame(g, m, n, images[4], 64, 65, 196, 0);
          break;
        case 5:
          drawFrame(g, m, n, images[4], 64, 65, 261, 0);
          break;
      }
      f = true;

    } catch (Exception e) {
      System.out.println("err in explosion" + e);
    }

    return f;
  }

  /**
   * void move() <br>
   * Moves the enemy if it is a moving enemy type <br>
   * dirX and dirY specifies direction in x and y <br>
   */

  public void move() {
    // Each case sets dirX and dirY and adds them to x and y. Types with no case here (1, 2, 8, 9,
    // 14 and 15) are not moved, but still get the clamp at the end.
    switch (type) {

      case 3:

        dirY = 2;

        // turning flips whenever y lands on a multiple of 22. Falling 2 per call from an even y,
        // that happens every 11 calls and gives an 11-pixel zigzag; from an odd y it never lands
        // on one, so the enemy keeps drifting one way.
        if (super.y % 22 == 0) {
          if (!turning) {
            turning = true;
          } else {
            turning = false;
          }
        }

        if (turning) {
          dirX = 1;
        } else {
          dirX = -1;
        }

        x += dirX;
        y += dirY;

        break;

      case 4:

        // Toggles on the same multiples of 22 as type 3, but here turning also decides whether it
        // goes down or up.
        if (super.y % 22 == 0) {
          if (!turning) {
            turning = true;
          } else {
            turning = false;
          }
        }

        if (turning) {
          dirY = 2;
          dirX = 1;
        } else {
          dirY = -2;
          dirX = -1;
        }

        y += dirY;

        if (super.x + super.width > game.screenWidth) {
          dirX = -dirX;
        }
        if (super.x < 0) {
          dirX = -dirX;
        }

      // Type 4's case has no break, so it also runs these steps: dirY becomes 1, x moves by dirX
      // (which may be replaced by 4 or -4), and y moves one more. Its y therefore changes by 3 per
      // call when turning and by -1 otherwise.
      case 5:

        this.dirY = 1;
        // Each call has a 1 in 11 chance of setting dirX to 4, or failing that a 1 in 11 chance of
        // -4; otherwise dirX keeps its last value.
        if (randomRange(10, 20) == 15) {
          dirX = 4;
        } else if (randomRange(20, 30) == 25) {
          dirX = -4;
        }

        x += dirX;
        y += dirY;

        // Past the right edge the x step is undone without changing dirX; the clamp at the end of
        // move() also keeps x in range.
        if (super.x + super.width > game.screenWidth) {
          x -= dirX;
        }
        if (super.x < 0) {
          dirX = -dirX;
        }
        break;

      case 6:

        this.dirY = 1;

        // Like type 3, but falling 1 per call with a period of 32, so from any y the direction
        // flips every 32 calls.
        if (super.y % 32 == 0) {
          if (!turning) {
            turning = true;
          } else {
            turning = false;
          }
        }

        if (turning) {
          dirX = 1;
        } else {
          dirX = -1;
        }

        x += dirX;
        y += dirY;

        break;

      case 7:

        // With dirY at its starting 0, the enemy holds its height until the first even chance sets
        // dirY to 1; nothing here sets it back.
        if (randomRange(1, 2) == 2) {
          this.dirY = 1;
        }

        if (super.y % 22 == 0) {
          if (!turning) {
            turning = true;
          } else {
            turning = false;
          }
        }

        if (turning) {
          dirX = 1;
        } else {
          dirX = -1;
        }

        // These checks compare x with the full screen width, so the final clamp is what holds the
        // right edge.
        if (x < 0) {
          dirX = 1;
        } else if (x > game.screenWidth) {
          dirX = -1;
        }

        x += dirX;
        y += dirY;

        break;

      case 11:
        dirY = 2;
        // The two 1 in 11 checks are independent; when both hit, -4 wins because it is applied
        // second.
        if (randomRange(10, 20) == 15) {
          dirX = 4;
        }

        if (randomRange(20, 30) == 25) {
          dirX = -4;
        }

        x += dirX;
        y += dirY;

        // The edge checks reverse dirX for the next call, while the clamp below keeps x in range
        // on this one.
        if (super.x + super.width > game.screenWidth) {
          dirX = -dirX;
        }

        if (super.x < 0) {
          dirX = -dirX;
        }
        break;

      case 12:

        // Falls 1 per call with no sideways motion. Passing the bottom edge sets turning, and it
        // then climbs 1 per call until y goes below 0, which sets reachedBottom so it falls for
        // good. With a 320-pixel screen and height 16 it turns at y 305. One that starts above the
        // top sets reachedBottom at once, so after turning it keeps falling.
        dirY = 1;

        dirX = 0;

        if (super.y < 0 && !reachedBottom) {
          reachedBottom = true;
        }

        if (super.y + height > game.screenHeight && !turning) {
          turning = true;
        }

        if (turning) {
          if (reachedBottom) {
            dirY = 1;
          } else {
            dirY = -1;
          }
        }


        x += dirX;
        y += dirY;

        break;

      // Same path as type 12.
      case 13:

        dirY = 1;
        dirX = 0;

        if (super.y < 0 && !reachedBottom) {
          reachedBottom = true;
        }

        if (super.y + height > game.screenHeight && !turning) {
          turning = true;
        }

        if (turning) {
          if (reachedBottom) {
            dirY = 1;
          } else {
            dirY = -1;
          }
        }


        x += dirX;
        y += dirY;

        break;

      case 16:

        dirX = 0;
        dirY = 2;
        // Type 16 falls 2 per move until it is below a third of the screen height, for example 106
        // on a 320-pixel screen. It then moves right 2 and up 1, which lifts it back above the
        // line, so it weaves along that height. Once it reaches the right edge it only falls.
        if (super.y > (game.screenHeight / 3)) {
          dirX = 2;
          dirY = -1;

          if (super.x >= (game.screenWidth - super.width)) {
            dirX = 0;
            dirY = 2;
          }
        }


        x += dirX;
        y += dirY;



        break;

      case 17:

        dirX = 0;
        dirY = 2;
        // Mirror of type 16: once below a third of the screen it moves left 2 and up 1, and it
        // falls again once x drops under 10.
        if (super.y > (game.screenHeight / 3)) {
          dirX = -2;
          dirY = -1;

          if (super.x < 10) {
            dirX = 0;
            dirY = 2;
          }
        }


        x += dirX;
        y += dirY;

        break;

    }





    // Every type ends with 0 ≤ x ≤ screenWidth - width; for example x 230 with width 22 on a
    // 240-pixel screen becomes 218.
    if (super.x + super.width > game.screenWidth) {
      super.x = game.screenWidth - super.width;
    }

    if (super.x < 0) {
      super.x = 0;
    }

  }
}
