/*
 * Draws background stars of type 6 as single white dots and moves them through Sprite's update.
 * After each draw, update runs and removes the star from game.stars once Sprite flags it out of
 * bounds. Other type values draw nothing but are still updated.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Star extends Sprite {

	public static Image images[];
	private byte type;
	private GameCanvas game;

	/**
	 * Size of the area whose centre boxes draw tests against; the defaults describe a 176 by 220
	 * area.
	 */
	public int areaWidth=176;
	public int areaHeight=220;
	
	
	public Star(int x, int y, int width, int height, int frameCount, boolean outOfBounds, int boundsWidth, int boundsHeight, int dx, int dy, byte type, GameCanvas game) {
		super(images, x, y, width, height, frameCount, outOfBounds, dx, dy, boundsWidth, boundsHeight);
		this.type = type;
		this.game = game;
	}


	public boolean draw(Graphics g) {
		boolean result = true;
		try {
			switch (this.type) {

				case 6:
					g.setColor(255, 255, 255);

					// Stars inside the 25-pixel box, the 50-pixel box and the rest of the area all
					// get the same 1 by 1 white dot.
					if (((this.areaWidth/2) + 25) >= this.x && this.x >= ((this.areaWidth/2) - 25)
							&& ((this.areaHeight/2) + 25) >= this.y && this.y >= ((this.areaHeight/2)-25)) {
						g.fillArc(x, y, 1, 1, 0, 360);
						break;
					}
					if (((this.areaWidth/2)+ 50) >= this.x && this.x >= ((this.areaWidth/2) - 50)
							&& ((this.areaHeight/2) + 50) >= this.y && this.y >= ((this.areaHeight/2)-50)) {
						g.fillArc(x, y, 1, 1, 0, 360);
						break;
					}
					else{
					g.fillArc(x, y, 1, 1, 0, 360);
					break;
					}
				}
		} catch (Exception ex) {
			game.logMessage("Err draw BgObjects " + ex.toString(),
					true);
			result = false;
		}
		this.update();
		return result;
	}



	public boolean update() {
		boolean result = false;
		try {
			super.update();
			// Drops the star from the shared list as soon as Sprite marks it out of bounds, so
			// game.stars shrinks during this call.
			if(super.outOfBounds){
				game.stars.removeElement(this);
			}
			result = true;
		} catch (Exception ex) {
			System.out.println("Err update BgObj " + ex);
		}
		return result;
	}
}
