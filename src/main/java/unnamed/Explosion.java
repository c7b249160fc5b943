/*
 * Draws and advances the game's small projectile and blast sprites, all cut from two shared sprite
 * sheets held in a static array. loadImages must fill that array before any draw, and
 * releaseImages empties it. Each frame, draw picks a sheet region by type, records a size in width
 * and height, and then always calls update, which defers to Sprite. Type 20 steps toward the
 * horizontal centre and, once it rises high enough, retires itself and pushes six type 27 rings
 * into game.bullets; those draw as centred coloured ellipses until they outgrow the screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Explosion extends Sprite {

	/**
	 * Shared by all instances: slot 0 is loaded from /bullets.png and slot 1 reuses
	 * Resources.images[7]; draw reads the slots directly by type.
	 */
	public static Image images[];
	/**
	 * Selects the sheet region and behaviour in draw; values without a case draw nothing but are
	 * still updated.
	 */
	public byte type;

	private GameCanvas game;
	/**
	 * Frame toggle for type 14, cycling 1, 2, 1, 2; it is reset to 1 as soon as it reaches 3.
	 */
	public int phase = 1;
	/**
	 * Frame counter for type 20, advanced once per draw; stages 1 to 5 pick their own frames and
	 * every later stage shows the default frame.
	 */
	public int stage = 1;
	public int spawnCount=0;

	// Constructor

	public Explosion(int x, int y, int width, int height, int frameCount, boolean outOfBounds, int boundsWidth, int boundsHeight, int dx, int dy, byte type, GameCanvas game) {
		// Hands Sprite whatever array images holds at this moment, while draw reads the static
		// field afresh each frame.
		super(images, x, y, width, height, frameCount, outOfBounds, dx, dy, boundsWidth, boundsHeight);
		this.type = type;
		this.game = game;
	}

	public static void loadImages() throws IOException {
		try {
			// Allocates a new array on each call, so both slots start empty and are filled again;
			// any exception is only printed.
			images = new Image[2];

			if (images[0] == null) {
				images[0] = Image.createImage("/bullets.png");
			}
			if (images[1] == null) {
				images[1] = Resources.images[7];
			}

		} catch (Exception ex) {
			System.out.println("Err in load Bg Objects:" + ex.toString());
		}
	}

	/**
	 * Clears both sheet slots and always returns 1; if images was never allocated, the resulting
	 * exception is only printed.
	 */
	public static int releaseImages() {
		try {

			images[0] = null;
			images[1] = null;

		} catch (Exception ex2) {
			System.out.println("Error in Hero LoadImage : " + ex2.toString());
		}
		return 1;
	}

	public boolean draw(Graphics g) {
		boolean result = true;
		try {
			// Sprites already marked out of bounds skip drawing but still reach the update call
			// below.
			if (!super.outOfBounds) {
				switch (this.type) {

					case 1:
						// The cases below cut a clipWidth by clipHeight cell at (clipX, clipY) of
						// the sheet and store a size in width and height, usually the cell size.
						this.drawClipped(g, x, y, images[0], 5, 10, 0, 0);
						this.width = 5;
						this.height = 10;
						break;
					case 2:
						this.drawClipped(g, x, y, images[0], 5, 9, 6, 0);
						this.width = 5;
						this.height = 9;
						break;
					case 3:
						this.drawClipped(g, x, y, images[0], 4, 9, 12, 0);
						this.width = 4;
						this.height = 9;
						break;
					case 4:
						this.drawClipped(g, x, y, images[0], 5, 9, 17, 0);
						this.width = 5;
						this.height = 9;
						break;
					case 5:
						this.drawClipped(g, x, y, images[0], 5, 21, 35, 0);
						this.width = 5;
						this.height = 15;
						break;
					case 6:
						this.drawClipped(g, x, y, images[0], 5, 21, 35, 0);
						this.width = 5;
						this.height = 21;
						break;
					case 7:
						this.drawClipped(g, x, y, images[0], 9, 11, 23, 0);
						this.width = 9;
						this.height = 11;
						break;
					case 8:
						this.drawClipped(g, x, y, images[0], 6, 7, 64, 35);
						this.width = 6;
						this.height = 7;
						break;
					case 9:
						this.drawClipped(g, x, y, images[0], 5, 8, 53, 43);
						this.width = 5;
						this.height = 8;
						break;
					case 10:
						this.drawClipped(g, x, y, images[0], 6, 7, 58, 43);
						this.width = 6;
						this.height = 7;
						break;
					case 11:
						this.drawClipped(g, x, y, images[0], 6, 7, 64, 43);
						this.width = 6;
						this.height = 7;
						break;
					case 12:
						this.drawClipped(g, x, y, images[0], 5, 8, 0, 11);
						this.width = 5;
						this.height = 8;
						break;
					case 13:
						this.drawClipped(g, x, y, images[0], 6, 7, 58, 51);
						this.width = 6;
						this.height = 7;
						break;
					case 14:
						switch (this.phase) {
							case 1:
								// Alternates between two 7 by 5 cells eight pixels apart on the
								// sheet.
								this.drawClipped(g, x, y, images[0], 7, 5, 20, 11);
								break;
							case 2:
								this.drawClipped(g, x, y, images[0], 7, 5, 28, 11);
								break;
						}
						this.width = 7;
						this.height = 5;
						this.phase++;
						if (this.phase >= 3) {
							this.phase = 1;
						}
						break;
					case 15:
						this.drawClipped(g, x, y, images[0], 6, 7, 64, 51);
						this.width = 6;
						this.height = 7;
						break;
					case 20:
						switch (this.stage) {
							case 1:
								// Frames come from the second sheet along row 32, moving right as
								// stage grows.
								this.drawClipped(g, x, y, images[1], 24, 15, 0, 32);
								break;
							case 2:
								this.drawClipped(g, x, y, images[1], 22, 24, 25, 32);
								break;
							case 3:
								this.drawClipped(g, x, y, images[1], 24, 32, 48, 32);
								break;
							case 4:
								this.drawClipped(g, x, y, images[1], 14, 24, 73, 32);
								break;
							case 5:
								this.drawClipped(g, x, y, images[1], 15, 26, 88, 32);
								break;
							default:
								this.drawClipped(g, x, y, images[1], 18, 26, 105, 32);
								break;
						}
						// Steps x by 8 toward the band from screenWidth/2 - 10 to screenWidth/2;
						// inside that band x is left alone.
						if (x < (game.screenWidth / 2) - 10) {
							this.x+=8;
						}
						if (x > game.screenWidth / 2) {
							this.x-=8;
						}
						if (y < (game.screenHeight / 2) - 20) {
							super.outOfBounds = true;
							game.bullets.addElement(new Explosion(game.screenWidth / 2 -10, game.screenHeight / 2 -10, 1, 5, 0, false, game.screenWidth, game.screenHeight, -9, -9, (byte) 27, game));
							game.bullets.addElement(new Explosion(game.screenWidth / 2 -8, game.screenHeight / 2 -8, 1, 5, 0, false, game.screenWidth, game.screenHeight, -8, -8, (byte) 27, game));
							game.bullets.addElement(new Explosion(game.screenWidth / 2 -6, game.screenHeight / 2 -6, 1, 5, 0, false, game.screenWidth, game.screenHeight, -7, -7, (byte) 27, game));
							game.bullets.addElement(new Explosion(game.screenWidth / 2 -4, game.screenHeight / 2 -4, 1, 5, 0, false, game.screenWidth, game.screenHeight, -6, -6, (byte) 27, game));
							game.bullets.addElement(new Explosion(game.screenWidth / 2 -2, game.screenHeight / 2 -2, 1, 5, 0, false, game.screenWidth, game.screenHeight, -5, -5, (byte) 27, game));
							game.bullets.addElement(new Explosion(game.screenWidth / 2, game.screenHeight / 2, 1, 5, 0, false, game.screenWidth, game.screenHeight, -4, -4, (byte) 27, game));
						}
						this.width = 18;
						this.height = 26;
						this.spawnCount++;
						this.stage++;
						break;
					case 23:
						this.drawClipped(g, x, y, images[0], 4, 8, 0, 20);
						this.width = 4;
						this.height = 8;
						break;
					case 24:
						this.drawClipped(g, x, y, images[0], 5, 4, 4, 20);
						this.width = 5;
						this.height = 4;
						break;
					case 25:
						this.drawClipped(g, x, y, images[0], 3, 12, 9, 20);
						this.width = 3;
						this.height = 12;
						break;
					case 26:
						this.drawClipped(g, x, y, images[0], 5, 4, 4, 20);
						this.width = 5;
						this.height = 4;
						break;
					case 27:
						// Width and height are twice the distance from the top-left corner to
						// screen centre, keeping the ellipse centred. Example: screenWidth 176 and
						// x 78 give width 20, which fails the 17 test and passes 2*176/10 = 35, so
						// the colour is (204, 255, 0).
						this.width = 2 * ((game.screenWidth * 1 / 2) - this.x);
						this.height = 2 * ((game.screenHeight / 2) - this.y );
						if (this.width <= 1 * (game.screenWidth/10)) {
							g.setColor(168, 255, 0);
						} else if (this.width <= 2 * game.screenWidth / 10) {
							g.setColor(204, 255, 0);
						} else if (this.width <= 3 * game.screenWidth / 10) {
							g.setColor(255, 216, 0);
						} else if (this.width <= 4 * game.screenWidth / 10) {
							g.setColor(255, 192, 0);
						} else if (this.width <= 5 * game.screenWidth / 10) {
							g.setColor(255, 150, 0);
						} else if (this.width <= 6 * game.screenWidth / 10) {
							g.setColor(255, 102, 0);
						} else if (this.width <= 7 * game.screenWidth / 10) {
							g.setColor(255, 150, 0);
						} else if (this.width <= 8 * game.screenWidth / 10) {
							g.setColor(255, 150, 0);
						} else if (this.width <= 9 * game.screenWidth / 10 + 10) {
							g.setColor(255, 150, 0);
						} else {
							g.setColor(255, 30, 0);
						}
						// Retired only once the ring exceeds the screen by more than 10 pixels in
						// both width and height.
						if(this.width>game.screenWidth+10){
							if(this.height>game.screenHeight+10){
								super.outOfBounds=true;
							}
						}
						
						// A second arc inset by one pixel gives a two-pixel-thick outline.
						g.drawArc(x, y, this.width, this.height, 0, 360);
						g.drawArc(x + 1, y + 1, this.width - 2, this.height - 2,
								0, 360);
						break;
				}
			}

		} catch (Exception ex) {
			game.logMessage("Err draw bullet BgObjects " + ex.toString(), true);
			// Any exception while drawing is logged and reported as false; update still runs
			// afterwards.
			result = false;
		}
		this.update();
		return result;
	}

	// Clips one frame out of an image strip and draws it at (x, y)
	public void drawClipped(Graphics g, int x, int y, Image img, int clipWidth,
			int clipHeight, int clipX, int clipY) {
		try {
			// Limits painting to the cell rectangle, then draws the whole sheet shifted by (clipX,
			// clipY) so the wanted cell lands at (x, y); for type 2, clipX 6 puts sheet column 6
			// at x.
			g.setClip(x, y, clipWidth, clipHeight);
			g.drawImage(img, x - clipX, y - clipY, Graphics.LEFT | Graphics.TOP);
			// Restores a full-screen clip so later drawing with the same Graphics is not confined
			// to this cell.
			g.setClip(0, 0, game.screenWidth, game.screenHeight);
		} catch (Exception ex) {
			game.logMessage("Err in clipImage BgObject" + ex.toString(),
					true);
		}
	}

	/**
	 * Returns true when Sprite.update completes and false if it throws, printing the error.
	 */
	public boolean update() {
		boolean result = false;
		try {
			super.update();
			result = true;
		} catch (Exception ex) {
			System.out.println("Err update BgObj " + ex);
		}
		return result;
	}
}
