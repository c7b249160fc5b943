package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable,
		CommandListener {
	private MarsMission mission = null;

	public HeroShip player = null;
	public Star stage = null;
	public Vector enemies = null;
	public Vector bullets = null;

	//Static Image variables those are commonly used across screens
	private static Image backgroundImage = null;

	private static Image fontImage = null;
	private static Image dialogImage = null;
	private static Image menuBackground = null;
	private static Image buttonImage = null;
	private static Image buttonImage2 = null;
	private static Image bulletImage = null;
	private static Image backgroundImage2 = null;
	private static Image enemyImage  = null;
	private static Image bossImage  = null;
	private static Image exitImage  = null;
	private static Image doorImage  = null;
	private static Image bulletImage2 = null;
	private static Image explosionImage = null;
	private static Image introImage1 = null;
	private static Image enemyImage2 = null;
	private static Image aboutImage = null;
	private static Image closingImage = null;
	private static Image backgroundImage3 = null;
	private static Image hudImage = null;
	private static Image hudImage2 = null;
	private static Image hudImage3 = null;
	private static Image arrowImage = null;
	private static Image cursorImage = null;
	private static Image closingDoors = null;
	private static Image doorRight = null;
	private static Image imageFlash = null;
	private static Image imageIcon = null;
	private static Image fillImage = null;
	private static Image barImage = null;
	private static Image extraImage = null;
	private static Image animImage = null;

	private static String aboutLines[] = null;

	public static int screenWidth = 0;
	public static int screenHeight =0;
	private static long lastFrameTime =0;

	private static int bgStyle = 1;

	private static int menuIndex2= 1;

	// Width in characters of the animated selection highlight
	private static int stateCode = 14;

	// Frame of the radar animation on the menu
	private static int difficulty2 = 1;

	private static boolean hasContinue=false;

	private static int loadedImageCount  = 0;

	private static int difficulty = 1;
	private static int shipX = 0;
	private static int cameraY =0;
	private static int cameraDelay = 0;

	/**
	 * Setting this back to true restarts the shrinking highlight animation on the selected menu
	 * entry.
	 */
	public boolean menuDirty = true;

	public boolean drawStage(Graphics g) {
		try
		{
			// The whole screen is cleared to black first because nothing else repaints the
			// background in stages other than 6.
			g.setColor(0,0,0);
			g.fillRect(0,  0,screenWidth,screenHeight);
			switch(bgStyle)
			{
			// Only stage 6 draws side panels, 29x98 clips taken from x 0 for the left edge and x
			// 30 for the right, stacked at y 0, 98 and screenHeight - 20. backgroundImage3 is only
			// set by loadGameImages for stage 6.
			case 6:
				drawClippedImage(g, 0, 0,backgroundImage3,29,98,0,0);
				drawClippedImage(g, screenWidth - 29, 0,backgroundImage3,29,98,30,0);
				drawClippedImage(g, 0, 98,backgroundImage3,29,98,0,0);
				drawClippedImage(g, screenWidth - 29, 98,backgroundImage3,29,98,30,0);
				drawClippedImage(g, 0, screenHeight - 20 ,backgroundImage3,29,98,0,0);
				drawClippedImage(g, screenWidth - 29 , screenHeight - 20,backgroundImage3,29,98,30,0);
				break;
			}
			//Show stars
			drawStars(g);
			lastFrameTime = System.currentTimeMillis();
			// The stage title slides in from the top and bottom until it reaches the centre
			if(cameraDelay < (screenHeight /2) - 10)
			{
				switch(bgStyle)
				{
				case 1:
					drawCenteredText("STAGE-1", cameraDelay,g);
					drawCenteredText( "DEPARTURE FROM EARTH", screenHeight - cameraDelay,g);
					break;
				case 2:
					drawCenteredText("STAGE-2", cameraDelay,g);
					drawCenteredText("FORWARD DEFENCES", screenHeight - cameraDelay,g);
					break;
				case 3:
					drawCenteredText("STAGE-3", cameraDelay,g);
					drawCenteredText("PLANETARY APPROACH", screenHeight - cameraDelay,g);
					break;
				case 4:
					drawCenteredText("STAGE-4", cameraDelay,g);
					drawCenteredText("OUTER ATMOSPHERE", screenHeight - cameraDelay,g);
					break;
				case 5:
					drawCenteredText("STAGE-5", cameraDelay,g);
					drawCenteredText("DOG FIGHT", screenHeight - cameraDelay,g);
					break;
				case 6:
					drawCenteredText("STAGE-6", cameraDelay,g);
					drawCenteredText("CENTRAL COMMAND", screenHeight - cameraDelay,g);drawCenteredText("DESTRUCTION", screenHeight - cameraDelay + 10,g);
					break;
				case 7:
					drawCenteredText("STAGE-7", cameraDelay,g);
					drawCenteredText("MUTANTS REVENGE", screenHeight - cameraDelay,g);
					break;
				}
			}
			else
			{
				// Resting positions once the slide finishes: the title 13 pixels above the centre,
				// the subtitle 4 below it.
				switch(bgStyle)
				{
				case 1:
					drawCenteredText("STAGE-1", (screenHeight/2) - 13,g);
					drawCenteredText( "DEPARTURE FROM EARTH", (screenHeight/2) + 4,g);
					break;
				case 2:
					drawCenteredText("STAGE-2", (screenHeight/2) - 13,g);
					drawCenteredText("FORWARD DEFENCES", (screenHeight/2) + 4,g);
					break;
				case 3:
					drawCenteredText("STAGE-3", (screenHeight/2) - 13,g);
					drawCenteredText("PLANETARY APPROACH", (screenHeight/2) + 4,g);
					break;
				case 4:
					drawCenteredText("STAGE-4", (screenHeight/2) - 13,g);
					drawCenteredText("OUTER ATMOSPHERE", (screenHeight/2) + 4,g);
					break;
				case 5:
					drawCenteredText("STAGE-5", (screenHeight/2) - 13,g);
					drawCenteredText("DOG FIGHT", (screenHeight/2) + 4,g);
					break;
				case 6:
					drawCenteredText("STAGE-6", (screenHeight/2) - 13,g);
					drawCenteredText("CENTRAL COMMAND", (screenHeight/2) + 4,g);drawCenteredText("DESTRUCTION", (screenHeight/2)+ 4 + 10,g);
					break;
				case 7:
					drawCenteredText("STAGE-7", (screenHeight/2) - 13,g);
					drawCenteredText("MUTANTS REVENGE", (screenHeight/2) + 4,g);
					break;
				}
			}
			// Each difficulty uses a different clip of the same ship strip, at rows 0, 36 and 69;
			// any other difficulty draws no ship.
			switch(difficulty)
			{
			case 1://The easy ship
				drawClippedImage(g, shipX, cameraY, HeroShip.images[0],26,37,0,0);
				break;
			case 2://The normal ship
				drawClippedImage(g, shipX, cameraY, HeroShip.images[0],23,32,0,36);
				break;
			case 3://The difficult ship
				drawClippedImage(g, shipX, cameraY, HeroShip.images[0],24,31,0,69);
				break;
			}
			return true;
		}catch(Exception e){
			logMessage("Error in Dorian : " + e.toString(),true);
			System.out.println("Err in STATS");
			mission.showError("Error in showLevelName : " + e.toString());
		}
		return false;
	}
	public boolean loadingAnimation(Graphics g,int load,int value,int width)
	{
		try
		{
			g.setColor(11,45,255);
			g.drawString("Loading",20,screenHeight - 30,0);
			// The outline is load*width wide and the fill is min(load, value)*width; with load 10,
			// value 4 and width 5 that is a 50-pixel outline with 20 pixels filled.
			g.drawRect(68,screenHeight - 25,load * width, 6);
			g.setColor(255,0,0);
			if(load > value)
				g.fillRect(68,screenHeight - 25,value * width, 6);
			else
				g.fillRect(68,screenHeight - 25,load * width, 6);
			return true;
		}catch(Exception e){
			logMessage("Error in loadingAnimation() : " + e.toString(),true);
			mission.showError("Error in loadingAnimation() : " + e.toString());
		}
		return false;
	}

	public boolean loadImage(String ImageName)
	{
		try
		{
			// Only the first successful call loads anything; later names are ignored while
			// backgroundImage is set.
			if(backgroundImage == null)
			{
				lastFrameTime = System.currentTimeMillis();
				backgroundImage = Image.createImage(ImageName);
			}

			return true;
		}catch(Exception e){

			// A 1x1 placeholder keeps backgroundImage non-null after a failed load, and the method
			// then returns false.
			backgroundImage = Image.createImage(1,1);
			logMessage("Error in paintLogoSplash : " + e.toString(),false);

			mission.showError("Error in paintLogoSplash :" + e.toString());
		}
		return false;
	}

	/**
	 * Drops menu, intro and selection screen images so the collector can reclaim them; fontImage
	 * and enemyImage stay loaded.
	 */
	public boolean unloadSplash()
	{
		boolean done = false;
		try
		{
			menuBackground  = null;
			buttonImage = null;
			buttonImage2 = null;
			dialogImage = null;
			introImage1 = null;
			enemyImage2 =null;
			backgroundImage2 = null;
			bossImage = null;
			exitImage = null;
			doorImage   = null;
			bulletImage2 = null;
			aboutImage = null;
			done = true;
		}catch(Exception e)//Exception like out of memory
		{
			logMessage("Exception in unloadSplash" + e.toString(),true);
			mission.showError("Exception in unloadSplash" + e.toString());
		}
		System.gc();
		return done;
	}


	/**
	 * Each image loads only while its field is null, so repeated calls are cheap; a failure
	 * partway leaves the earlier images loaded and returns false.
	 */
	public boolean loadMenuImages()
	{
		try
		{
			if(fontImage  == null)
				fontImage  = Image.createImage("/Font7x9.png");
			if(menuBackground== null)
				menuBackground = Image.createImage("/menu_bk.png");
			if(buttonImage== null)
				buttonImage = Image.createImage("/menu_radar.png");
			if(buttonImage2 == null)
				buttonImage2 = Image.createImage("/menu_text.png");
			if(aboutImage == null)
				aboutImage = Image.createImage("/gamemission.png");
			return true;
		}catch(Exception e){logMessage("Err in loadMenu : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}
	public boolean loadIntroImages()
	{
		try
		{
			if(dialogImage == null)
				dialogImage = Image.createImage("/scrollcursor.png");//Scroller of cursor
			return true;
		}catch(Exception e){logMessage("Err in loadIntro : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}

	public boolean loadSelectImages()
	{
		try
		{
			if(backgroundImage2 == null)
				backgroundImage2 = Image.createImage("/menu_bk.png");
			if(enemyImage == null)
				enemyImage = Image.createImage("/selectstrip.png");
			if(bossImage == null)
				bossImage = Image.createImage("/selectbox.png");
			if(exitImage == null)
				exitImage = Image.createImage("/herodes1.png");
			if(doorImage == null)
				doorImage = Image.createImage("/herodes2.png");
			if(bulletImage2 == null)
				bulletImage2 = Image.createImage("/herodes3.png");
			System.gc();
			return true;
		}catch(Exception e){logMessage("Err in loadMenu : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}
	public boolean unloadIntroImages()
	{
		boolean done = false;
		try
		{
			dialogImage = null;
			introImage1 = null;
			enemyImage2 =null;

			done = true;
		}catch(Exception e)//Exception like out of memory
		{
			logMessage("Exception in unloadSplash" + e.toString(),true);
			mission.showError("Exception in unloadSplash" + e.toString());
		}
		System.gc();
		return done;
	}
	/**
	 * enemyImage is left loaded here, unlike the other selection screen images.
	 */
	public boolean unloadSelectImages()
	{
		boolean done = false;
		try
		{
			backgroundImage2 = null;

			bossImage = null;
			exitImage = null;
			doorImage   = null;
			bulletImage2 = null;
			System.gc();
			done = true;
		}catch(Exception e)//Exception like out of memory
		{
			logMessage("Exception in unloadSplash" + e.toString(),true);
			mission.showError("Exception in unloadSplash" + e.toString());
		}
		System.gc();
		return done;
	}

	public boolean loadGameImages()
	{
		try
		{
			Boss.loadImages(bgStyle);
			// The counter marks how far loading got and is reported in the error message; it is
			// static and not reset here, so it keeps growing across calls.
			loadedImageCount ++;

			HeroShip. isExploding();
			loadedImageCount ++;

			// Resources must be loaded before the stage 6 branch below, which takes
			// backgroundImage3 and doorRight from Resources.images[0] and [7] rather than loading
			// its own files.
			Resources.loadImages(bgStyle);
			loadedImageCount ++;
			Explosion.loadImages();
			loadedImageCount ++;
			// PowerUp images must be loaded before imageIcon borrows PowerUp.images[1].
			PowerUp.loadImages();
			loadedImageCount ++;

			if(barImage == null)
			{
				barImage = Image.createImage("/statusbar.png");
				loadedImageCount ++;
			}
			if(imageIcon == null)
			{
				imageIcon = PowerUp.images[1];
				loadedImageCount ++;
			}
			if(arrowImage == null)
			{
			}
			if(cursorImage == null)
			{
				cursorImage = Image.createImage("/messages.png");
				loadedImageCount ++;
			}
			loadedImageCount ++;
			loadedImageCount ++;
			if(hudImage  == null)
			{
				loadedImageCount ++;
			}

			if(animImage == null)
			{
				animImage = Image.createImage("/storyteller.png");
				loadedImageCount ++;
			}

			switch(bgStyle)
			{
			case 1:
				if(explosionImage == null)
				{
				}
				loadedImageCount ++;
				break;
			case 5:
			case 4:
			case 3:
				if(bulletImage == null)
				{
				}
				loadedImageCount ++;
				break;
			case 6:
				if(closingDoors == null)
				{
					closingDoors = Image.createImage("/closingdoors.png");
				}
				if(backgroundImage3  == null)
				{
					backgroundImage3 = Resources.images[0];
				}
				if(doorRight  == null)
				{
					doorRight =Resources.images[7];
				}
				loadedImageCount ++;
				break;
			case 2:
			case 7:
				if(explosionImage == null)
				{
				}
				loadedImageCount ++;
				break;

			}
			loadedImageCount ++;
			return true;
		}catch(Exception e)
		{
			logMessage("images loaded   " + loadedImageCount + "  Error IN initImages() : " + e.toString(),true);
			mission.showError("loaded  "+ loadedImageCount +"  LoadGameImages " + e.toString());
		}
		return false;
	}
	public boolean unloadImages()
	{
		boolean done = false;
		try
		{
			//Player  ship
			HeroShip. unloadImages();
			//Explotion
			Explosion.releaseImages();
			PowerUp.unloadImages();
			// Bosses
			Boss.unloadImages(bgStyle);
			//Background images
			Resources.unloadImages(bgStyle);
			barImage = null;
			imageIcon = null;
			cursorImage = null;
			hudImage2 = null;
			hudImage3 = null;
			hudImage   = null;
			animImage = null;
			extraImage = null;
			switch(bgStyle)
			{
			case 1:
			{
				fillImage = null;
				explosionImage = null;
				imageFlash = null;
			}
			break;
			case 5:
			case 4:
			case 3:
				bulletImage = null;

				break;
			case 6:
			{
				closingDoors = null;
				// Clearing the borrowed reference lets the next stage 6 load take it again from
				// the freshly loaded Resources.
				backgroundImage3  = null;
				doorRight = null;
				closingImage = null;
			}
			break;
			case 2:
			case 7:
				explosionImage = null;
				break;
			}
			System.gc();
			done = true;
		}catch(Exception e)//Exception like out of memory
		{
			logMessage("Exception in unloadImages" + e.toString(),true);
			mission.showError("Exception in unloadImages" + e.toString());
			e.printStackTrace();
		}
		System.gc();
		return done;
	}
	// Draw the menu screen
	private void drawMenu(Graphics g) {
		int iy = 30;
		g.setColor(0xFFFFFF);
		if (hasContinue)
		{
			// This writes into the shared static menu table, so entry 0 reads "CONTINUE" only
			// while hasContinue is set and is empty otherwise, which makes its settled highlight
			// zero characters wide.
			GameConsts.ALL_LEVELS[0] = "CONTINUE";
		}
		else
		{
			GameConsts.ALL_LEVELS[0] = "";
		}

		if (buttonImage == null)
		{
		}

		int bmenuX = 143;
		int bmenuY = 165;
		// Each radar frame is shown for two calls
		switch(difficulty2)
		{
		case 1:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 0, 0);
			break;
		case 2:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 0, 0);
			break;
		case 3:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 33, 0);
			break;
		case 4:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 33, 0);
			break;
		case 5:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 66, 0);
			break;
		case 6:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 66, 0);
			break;
		case 7:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 99, 0);
			break;
		case 8:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 99, 0);
			break;
		case 9:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 132, 0);
			break;
		case 10:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 132, 0);
			break;
		case 11:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 165, 0);
			break;
		case 12:
			drawClippedImage( g,  bmenuX, bmenuY , buttonImage, 33 , 32, 165, 0);
			break;

		}
		// The counter cycles through 1 to 12, six radar frames at two calls each; any value
		// outside that range draws no radar.
		difficulty2 ++;
		if(difficulty2 >= 13)
		{
			difficulty2 = 1;
		}
		// Entries are laid out 19 pixels apart from y = 30, and the highlight bars run out to x =
		// 17 on the left and x = 155 on the right.
		for (int i = 0; i < GameConsts.ALL_LEVELS.length; i++) {
			int lx = screenWidth/2;
			g.setColor(184,76,104);
			if(i == menuIndex2)
			{
				if(menuDirty)
				{
					// Shrink the highlight step by step until it fits the selected entry
					int lstartx = lx - (stateCode*8)/2;
					drawClippedImage( g,  lstartx - 7, iy - 3 , buttonImage, 8 , 15, 0, 32);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 3, (lstartx   - 4) + (stateCode*8)+2, iy - 3);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 2, (lstartx   - 4) + (stateCode*8)+2, iy - 2);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 4 + 15, (lstartx - 4 )+ (stateCode*8)+2, iy - 4 + 15);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 3 + 15, (lstartx - 4)+ (stateCode*8)+2, iy - 3 + 15);
					drawClippedImage( g,  (lstartx   - 4) + (stateCode*8)+2, iy - 3, buttonImage, 8 , 15, 8, 32);
					g.setColor(0,168,255);
					g.drawLine(17 ,iy - 3 + 7 ,lstartx -  7 ,iy - 3 + 7 );
					g.drawLine(((lstartx  - 4) + (stateCode*8)+2) + 8,iy - 3 + 7 ,155,iy - 3 + 7 );
					g.setColor(2,20,255);
					g.drawLine(17 ,iy - 3 + 8 ,lstartx -  7  ,iy - 3 + 8 );
					g.drawLine(((lstartx   - 4) + (stateCode*8)+2) + 8,iy - 3 + 8 ,155 ,iy - 3 + 8 );
					// Each dirty frame narrows the highlight by two characters and stops once the
					// selected entry's length reaches the new width, then resets to 14 for the
					// next selection. For "CONTINUE" (8 chars) the widths drawn are 14, 12 and 10,
					// then the settled frame draws 8; an empty entry takes seven dirty frames, 14
					// down to 2.
					stateCode -= 2;
					if(GameConsts.ALL_LEVELS[i].toCharArray().length >=  stateCode)
					{
						menuDirty = false;
						stateCode = 14;
					}
				}
				else
				{
					int lstartx = lx - (GameConsts.ALL_LEVELS[i].toCharArray().length*8)/2;
					drawClippedImage( g,  lstartx - 7, iy - 3 , buttonImage, 8 , 15, 0, 32);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 3, (lstartx   - 4) + (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2, iy - 3);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 2, (lstartx   - 4) + (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2, iy - 2);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 4 + 15, (lstartx - 4 )+ (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2, iy - 4 + 15);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 3 + 15, (lstartx - 4)+ (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2, iy - 3 + 15);
					drawClippedImage( g,  (lstartx   - 4) + (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2, iy - 3, buttonImage, 8 , 15, 8, 32);
					g.setColor(0,168,255);
					g.drawLine(17 ,iy - 3 + 7 ,lstartx -  7 ,iy - 3 + 7 );
					g.drawLine(((lstartx  - 4) + (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2) + 8,iy - 3 + 7 ,155,iy - 3 + 7 );
					g.setColor(2,20,255);
					g.drawLine(17 ,iy - 3 + 8 ,lstartx -  7  ,iy - 3 + 8 );
					g.drawLine(((lstartx   - 4) + (GameConsts.ALL_LEVELS[i].toCharArray().length*8)+2) + 8,iy - 3 + 8 ,155 ,iy - 3 + 8 );
				}

			}
			else
			{
				int lstartx = lx - (GameConsts.ALL_LEVELS[i].toCharArray().length*8)/2;
			}
			iy += 19;
		}
		drawChars2(g, "SELECT".toCharArray(), 2, screenHeight - 11);
	}


	public boolean drawSettings(Graphics g)
	{
		try
		{
			int sx = (screenWidth/4) + 2;
			// The setting line is placed in the middle of the space left after 48 pixels of top
			// and bottom margins, then shifted down 10.
			int sy = ((screenHeight - 30 - 18)/2) + 10;
			drawCenteredText("SETTINGS", 35,g);
			drawChars2(g, "AUTO FIRE".toCharArray(),sx, sy);
			// player must be set before this screen is drawn; a null player ends up in the catch
			// and returns false.
			if(player.autoFire)
			{
				drawChars2(g, "ON".toCharArray(),sx + 80, sy);
			}
			else
				drawChars2(g, "OFF".toCharArray(),sx + 80, sy);
			return true;
		}catch(Exception e)
		{
			logMessage("Exception in settingScreen" + e.toString(),false);
			mission.showError("Exception in settingScreen " + e.toString());
		}
		return false;
	}
	public boolean drawHelp(Graphics g)
	{
		try
		{
			drawCenteredText("HELP",20,g);
			int hx = 40;
			int hy = 40;
			int space  = 25;
			g.setColor(255,255,255);
			if(aboutLines != null)
			{
				// The previous lines are dropped and collected before wrapText allocates the new
				// array, so both are never held at once.
				aboutLines = null;
			}
			System.gc();
			Runtime.getRuntime().gc();

			// The text is wrapped again on every call; null entries in the result are skipped and
			// each drawn line advances 25 pixels.
			aboutLines = wrapText("*4 : MOVE LEFT *6 : MOVE RIGHT *2 : MOVE UP *8 : MOVE DOWN *5 : FIRE *1 : BOMB ",0,0);
			for(int i=0;i< aboutLines.length;i++)
			{
				if(aboutLines[i] != null)
				{
					drawChars2(g,aboutLines[i].toCharArray(),hx,hy);
					hy += space;
				}
			}
			return true;
		}catch(Exception e)
		{
			logMessage("Exception in helpScreen" + e.toString(),false);
			mission.showError("Exception in helpScreen " + e.toString());
		}
		return false;
	}

}
