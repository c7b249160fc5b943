/*
 * Runs the whole game on one full-screen canvas as a state machine keyed on screenState. A thread
 * repaints every LevelData.frameDelay ms; paint draws the screen for the current state, and the
 * key callbacks change screenState, loadAction and the static flags that paint reads next. State
 * 14 swaps image groups according to loadAction before moving on. In play, drawGameFrame scrolls
 * the levelData rows by frameCounter into an off-screen buffer, spawns enemies, prunes the object
 * vectors and checks collisions. Scores and one save slot live in a record store: records 1 to 3
 * hold name:score and record 4 holds level#score*energy:ammo$weapons.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import app.AppManager;

public class GameCanvas extends Canvas implements Runnable, CommandListener
  {
	/**
	 * Owning application object. Every catch block reports through its showError, menu entry 7
	 * calls its exitApp, and its display is used to switch between this canvas and the high score
	 * form.
	 */
	private MarsMission mission;
	/** The player. */
	public HeroShip    player=null;

	public  Star       mapView=null;

	/**
	 * Scratch reference to a Resources object. The drawing, pruning, collision and reset loops all
	 * reuse it as their loop variable, so after any of them it points at the last element visited.
	 * drawStation marks whatever it points at as dead when the station is touched.
	 */
	public Resources   currentEnemy=null;
	/**
	 * Scratch reference to the Explosion shot being examined. The bullet loops in drawGameFrame,
	 * the door and laser-base rows and both collision methods all overwrite it.
	 */
	public  Explosion currentShot=null;
	/**
	 * Loop variable for drawing the stars vector on the menu sub-screens.
	 */
	public Star currentStar=null;
	/**
	 * Loop variable for the bonuses vector, used both when drawing and when checking pickups.
	 */
	public PowerUp  currentPowerUp=null;
	/**
	 * The single Boss, created in the constructor and reused for every boss in every level.
	 * drawOtherObjects positions it and sets its type from the row code. The shot check marks it
	 * out of bounds once its damage passes the threshold for that type.
	 */
	public Boss    boss=null;
	//The collection of sprites.
	/** The sprites. */
	public Vector sprites=null;

	/**
	 * sprites, enemies, enemyMissiles and bombs all hold Resources objects and are drawn, pruned
	 * and collision-checked the same way. They differ mainly in the size caps spawnEnemies applies
	 * to each list.
	 */
	public Vector     enemies=null;

	public Vector     enemyMissiles=null;
	public Vector     bombs=null;
	
	/** The debris. */
	public Vector debris=null;
	/**
	 * Holds Explosion shots from every source. A shot's type field alone decides whether the
	 * collision methods test it against enemies and the boss, against the player, or both.
	 */
	public Vector bullets=null;

	/** The stars. */
	public Vector stars=null;
	/** The bonuses. */
	public Vector bonuses=null;
	
	/**
	 * Repaint thread created by startThread; it loops while running is true.
	 */
	public Thread  gameThread=null;

	//State of the Thread
	private boolean   running=true;

	/**
	 * Set when a level is cleared and cleared again by the first successful SAVE press, so only
	 * one save is possible per result screen.
	 */
	private boolean canSave=false;

	/**
	 * Image slots shared by all instances. The load and unload methods below load and release them
	 * in groups (menu, intro, selection, game), so that mostly the artwork of the current group
	 * stays in memory.
	 */
	private static Image backBuffer=null, splashImage=null, titleImage=null,
		bgImage=null,fontImage=null,scrollCursorImage=null,menuBackground=null,radarImage=null,
		menuTextImage= null,shipImage= null,bulletImage=null,selectBackground=null,
		selectStripImage=null,selectBoxImage=null,heroDescImage1=null,heroDescImage2=null,heroDescImage3=null,
		explosionImage=null,introImage1=null,enemyImage2 =null,companyImage =null,
		closingImage =null,baseWallImage=null,hudImage=null,hudImage2 =null,
		hudImage3=null,
		arrowImage =null,messagesImage=null,dotImage =null,closingDoors=null,
		blastWallImage=null,imageFlash=null,imageIcon=null,stationImage=null,
		statusBarImage=null,extraImage=null,storytellerImage=null;

	/**
	 * Graphics of backBuffer. drawGameFrame creates both together on first use, draws the whole
	 * frame into the buffer and then copies it to the screen with one drawImage call.
	 */
	private Graphics backGraphics;
	//members-----------------------------------------------------------
	/** The text lines. */
	private static String[] textLines=null;
	/**
	 * Key code the device maps to the FIRE game action, looked up once when the canvas is built.
	 * The menu handlers compare incoming codes against it as well as against their fixed cases.
	 */
	public final int fireKeyCode=getKeyCode(Canvas.FIRE);
	private static  boolean musicOn=true;
	/**
	 * Flipped by settingsSelect when settingsSelection is 1.
	 */
	private static boolean soundEnabled=true;
	private static boolean vibrateOn=false;
	//the size of the Canvas screen
	public static int screenWidth=0,
	screenHeight=0;
	/**
	 * Shared store handle, replaced each time initSaveData or resetSaveData opens the store.
	 * readRecord, paintHighScore, addHighScore and saveGame use whichever handle was opened last.
	 */
	private static RecordStore recordStore;
	/**
	 * Back command on the high score form. commandAction compares against this instance, which
	 * showHighScoreForm replaces each time it builds a new form.
	 */
	private static Command    okCommand;
	/** The name field. */
	private TextField        nameField ;
	/** The name form. */
	private static Form               nameForm;
	/**
	 * Score text of the row that paintHighScore parsed last.
	 */
	private static String             scoreText;
	/** The settings selection. */
	private static int settingsSelection=0,
	/** The top score. */
	topScore=0,
	/** The message chars. */
	messageChars=0,
	/** The text x. */
	textX=0,/** The text y. */
	textY=0,
	/** The level index. */
	levelIndex=0,/** The current level. */
	currentLevel=1,
	/** The menu entry. */
	menuEntry=1,
	/** The highlight width. */
	highlightWidth=14,
	/** The screen state. */
	screenState=0,/** The radar frame. */
	radarFrame=1,
	/** The load action. */
	loadAction=0;
	/**
	 * gameInProgress is set when play is left for the menu (hideNotify, or the back key in state
	 * 9); it adds the CONTINUE entry and lets menu navigation reach entry 0. loadChosen tells the
	 * loading state to restore the save instead of loading a fresh level.
	 */
	private static boolean gameInProgress=false
	,/** The firstrun. */
	firstRun =true
	,/** The load chosen. */
	loadChosen=false;

	/** The tile size. */
	private static  int tileSize=0,

	/** The lives. */
	lives=0,

	/** The timer. */
	timer=0,

	/** The row y. */
	rowY=0;

	private static byte menuRow=0, menuColumn=0, menuRows=5, menuColumns=6;

	/**
	 * One flag per pickup type: indexes 1 to 13 serve powerUpType 1 to 13, and index 14 serves
	 * type 25. A 0 makes the next pickup of that type show its tip message and then set the flag
	 * to 1. setNewGame sets all 15 flags to 1.
	 */
	private static byte[] pickupTipShown={1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


	/** The current time. */
	private static long lastFrameTime=0L,currentTime=0L,fadeStartTime=0L;

	/** The camera x. */
	private static int cameraX=0,

	/** The score. */
	score=0,
	/** The shake count. */
	shakeCount=0,/** The load bar length. */
	loadBarLength=17,

	/** The loading speed. */
	loadingSpeed=3,
	/** The loaded image count. */
	loadedImageCount=0,
	/** The loading target. */
	loadingTarget=0,/** The frame counter. */
	frameCounter=0,
	/** The kill count. */
	killCount=0,/** The star drop kills. */
	starDropKills=0,
	/** The power up drop kills. */
	powerUpDropKills=0,/** The bonus drop kills. */
	bonusDropKills=0,/** The boss kills. */
	bossKills=0,
	/** The level length. */
	levelLength=0,
	/** The flag b. */
	flagB=0,/** The ammo count. */
	ammoCount=0,
	/** The health value. */
	healthValue=0,
	/** The door timer. */
	doorTimer=0
	,/** The door phase. */
	doorPhase=0
	,/** The door offset. */
	doorOffset=0
	,doorCounter=0
	,/** The hero choice. */
	heroChoice=1,/** The anchor x. */
	anchorX=0,/** The gravity. */
	gravity=25
	,/** The rotation. */
	rotation=0,
	/** The station state. */
	stationState=0,
	/** The multiplier. */
	multiplier=1,
	/** The station y. */
	stationY=20
	,/** The bob offset a. */
	bobOffsetA=0
	,/** The bob offset b. */
	bobOffsetB=24
	,/** The station explosion frame. */
	stationExplosionFrame=1
	,/** The continues. */
	continues=2
	,/** The intro x. */
	introX=0
	,/** The intro y. */
	introY=0
	,/** The title offset. */
	titleOffset=0
	,/** The storyteller frame. */
	storytellerFrame=1;


	/** The crouch timer. */
	private static int crouchTimer=0
	,/** The message type. */
	messageType=0
	,/** The enemy kills. */
	enemyKills=0
	,/** The enemy spawns. */
	enemySpawns=0
	,/** The stars collected. */
	starsCollected=0
	,/** The story page. */
	storyPage=1
	,/** The tutorial step. */
	tutorialStep=0
	,/** The menu cursor. */
	menuCursor=0
	,/** The bonus value. */
	bonusValue=0;

	/** The collision detected. */
	public boolean collisionDetected=false,
	/** The show score. */
	showScore =false
	,/** The is paused. */
	isPaused=false
	,/** The missile x picked. */
	missileXPicked=false
	,/** The is game over. */
	isGameOver =false
	,/** The can move. */
	canMove=true
	,/** The menu dirty. */
	menuDirty=true
	,/** The boss active. */
	bossActive=false
	,/** The station docked. */
	stationDocked =false
	,/** The bob up a. */
	bobUpA=false
	,/** The bob up b. */
	bobUpB=false
	,/** The flicker. */
	flicker=false
	,/** The station destroyed. */
	stationDestroyed=false
	,/** The alternate side. */
	alternateSide=false
	,/** The freeze. */
	freeze=false
	,/** The waiting for key. */
	waitingForKey=true;

	/** The has logo. */
	private static boolean hasLogo=false
	,/** The door opening. */
	doorOpening=false
	,/** The door extend. */
	doorExtend=false
	,/** The has help. */
	hasHelp=false
	,/** The laser on. */
	laserOn=false
	,/** The has settings. */
	hasSettings=false
	,/** The extra life given. */
	extraLifeGiven=false
	,/** The extra bomb given. */
	extraBombGiven=false;

	/** The hero state. */
	public static byte heroState=0
	,/** The hit frames. */
	hitFrames=0;



	/**
	 * bossDamage totals boss hits across frames. It is zeroed when a boss dies, by setNewGame and
	 * by resetLevel.
	 */
	public static int frameCount=0,

	bossDamage=0;


	/**
	 * Row codes of the current level, a fresh copy of Vars.levelData made by copyLevelData.
	 * drawOtherObjects reads one code per visible row and writes 0 back once a boss or the station
	 * has settled, so those rows act only once per level load.
	 */
	public static byte[] levelData;

	//-------------------------------------------------------------------------

	public int hitCount=0,
	/** The select frame. */
	selectFrame=1,
	missileX=0
	,/** The spawn zone. */
	spawnZone=1
	,lastKey=0;

	//-----------------------------------------------------------------------
	public static boolean messageShown=false;




	/**
	 * messageDismissed is set by dismissing any message; while it is set, level 1 does not raise
	 * the scanning-station message. setNewGame clears it. bossExploding drives the boss explosion
	 * in drawGameFrame. alarm is raised once the player passes the station, and only after that
	 * does key 9 set stationDestroyed.
	 */
	public static boolean messageDismissed=false,
	bossExploding=false
	,
	alarm=false;


	/**
	 * Source for randomInt.
	 */
	public Random random = new Random();

	private int stageTimer = 1;

	private int stageScore = 0;

    /**
     * Top y of the tile drawLayerTiles is working on. It is static so the level 6 branch can read
     * the value left over from the previous tile or the previous call.
     */
    private static int  tileY              = 0;
    private static int  bossDetonate= 0;
    /**
     * Current boss explosion frame, from 1 to 10, advanced by drawGameFrame while bossExploding is
     * set.
     */
    private static int  bossExplosionFrame           = 1;
    /**
     * Movement direction: -1 left, 1 right, -2 up, 2 down, 0 still. gameKey sets it, keyReleased
     * zeroes it and drawGameFrame applies it once per frame, so holding a key keeps the ship
     * moving.
     */
    public static int  direction          = 0;
  /**
   * This byte has two uses. Collision code sets it to 1 on any hit. checkBulletCollisions also
   * passes it as the type of the pickup dropped every eleventh kill, then adds one to it.
   */
  private  static  byte hitFlag = 0;
  /**
   * Bombs left. KEY_NUM1 fires one type 20 shot and takes one bomb, pickup type 7 adds one, and
   * the status bar hides the count at 0. setNewGame restores 5.
   */
  private  static  byte ammo = 5;
	/**
	 * Lives. updateHero takes one per completed hit and ends the game at 0 or below. Pickups 6 and
	 * 13 each add one, and so does collecting more than 30 stars.
	 */
	private  static  byte	energy = 6;
  /**
   * Frames counted by drawLaser while a laser row is on screen; the count decides when the beam
   * turns on and off.
   */
  private  static  int  laserTimer = 0;
    /**
     * Hit points against enemy shots, reset to 10 by resetLevel and on respawn. Once a shot brings
     * it to 0 or below, the hit counts as a full collision.
     */
    private static byte heroHealth = 0;
  /**
   * When set, level 1 still drops stars and pickups after frameCounter passes five screen heights.
   */
  public boolean spawnOverride = false;
    /**
     * Height in pixels of one levelData row. loadLevelLayout sets it to screenHeight for every
     * level, so each row spans one screen of scroll.
     */
    private static int rowHeight = 0;
    private static int scrollY = 0;
    private static int explosionTimer = 0;
    private static int bonusTimer = 0;
    private static int bonusCount = 0;
    public boolean heroPreviewReady = false;
    public boolean heroStatsReady = true;
    public boolean levelFinished = false;
    private static boolean bossWarning = false;
    /**
     * True while auto fire is off. Only then do KEY_NUM5 presses and repeats set
     * player.firePending.
     */
    private static boolean manualFire = false;

	/**
	 * Instantiates a new game canvas.
	 *
	 * @param mission the midlet
	 */
	public GameCanvas(MarsMission mission)
	  {
		super();
		// Full-screen mode is requested before the size is read below, so the size is taken in
		// full-screen mode.
		setFullScreenMode(true);
		
		this.mission = mission;
		screenWidth=getWidth();
		// screenHeight is the reported height plus 22. Every layout in this class, including the
		// back buffer and the softkey labels at screenHeight - 11, is computed from this enlarged
		// value.
		screenHeight=getHeight()+22;

		debris=new Vector();
		sprites=new Vector();
		 
		enemies= new Vector();
		enemyMissiles= new Vector();
		bombs=new Vector();
		bullets= new Vector();
		stars = new Vector();
		bonuses = new Vector();
		// anchorX starts at the screen width. drawHeroSelect overwrites it with the description x
		// for the chosen ship.
		anchorX=screenWidth;

	    // The player starts centred (x = width/2 - 10, e.g. 110 on a 240 px screen) and 60 px
	    // above the bottom of the enlarged height. resetLevel later moves it to height - ship
	    // height - 20.
	    player=new HeroShip(screenWidth/2-10,screenHeight-60,24,30,0, false,screenWidth,screenHeight,this);
		// The one Boss object, created with type 1 and reused for every boss. resetLevel hides it
		// until a boss row scrolls in.
		boss=new Boss(0,0,52,60,0, true,screenWidth,screenHeight,0,0,(byte) 1,this);
	
		
		// The thread starts last, once the vectors, player and boss exist, because paint can run
		// as soon as the thread does.
		startThread();
	
	  }


	/**
	 * Called by the platform when the canvas is hidden. Only the play state reacts.
	 */
	public void hideNotify()
	  {
		try{
			// If the canvas is hidden during play (state 9), it goes to the loading state with
			// loadAction 3. On the next paint that unloads the level images and shows the menu as
			// state 10.
			if(screenState==9)
			  {
				loadAction = 3;
				menuDirty=true;
				screenState=14;
				// gameInProgress adds the CONTINUE entry, and menuEntry 0 preselects it.
				gameInProgress=true;
				menuEntry=0;
			  }
		  }catch(Exception e){logMessage("Exception in hideNotify : "+e,true); mission.showError("Exception in hideNotify :"+e.toString());
			// A failure sends the canvas to the main menu state.
			screenState=2;}
				 
		// A repaint is requested in every case, so the change shows when the canvas is visible
		// again.
		repaint();
	  }

	//Just for information
	/**
	 * Log message.
	 *
	 * @param msg the msg
	 * @param e the e
	 */
	public void logMessage(final String msg, final boolean e)
	  {
		// The second argument is ignored; every message goes to standard output.
		System.out.println(msg);
	  }

	/**
	 * Start thread.
	 *
	 * @return true, if successful
	 */
	public boolean startThread()
	  {
		// Returns true once a thread has started. The running flag is set first so that the new
		// thread's loop does not exit at once.
		boolean b =false;
		try{
			running =true;
			gameThread=new Thread(this);
			gameThread.start();
			b =true;
		  }catch(Exception e){
			logMessage("Exception in startThread"+e.toString(), true);
			mission.showError("Exception in startThread "+e.toString());
		  }
		return b;
	  }

	//Thread to control the game
	public void run(){
		// Each pass requests a repaint, sleeps LevelData.frameDelay ms and then blocks in
		// serviceRepaints until the paint finishes. So one frame is drawn per pass, and a frame
		// takes the delay plus the paint time.
		try
		  {
			while(running)
			  {
				repaint();
				Thread.sleep(LevelData.frameDelay);// speed
				serviceRepaints();

			  }
		  }
		catch(Exception e) {
		  // Any exception, including an interrupt during sleep, ends the loop, and nothing here
		  // restarts it.
		  logMessage("Exeption in run()"+e, true);
			mission.showError("Exeption in run() "+e.toString());
		  }
	  }
	//paint the screen
	  public void paint(Graphics g)
		  {
		    // States: 0 logo, 1 splash, 2 and 10 main menu, 3 to 7 sub-screens over moving stars,
		    // 8 ship selection, 9 and 11 to 13 through drawGameFrame, 14 loading, 15 story, 16 and
		    // 17 level-name scroll. Any other value switches to play state 9 without drawing.
		    switch(screenState)
			  {
			   //Initial Screen
			   case 0:
			    g.setColor(255,255,255);
			    g.fillRect(0,0,screenWidth,screenHeight);
			    // loadImage loads the logo on the first paint only and stamps lastFrameTime at
			    // that moment, so the timer below counts from when the logo was loaded.
			    if(loadImage("/logo.png")==false)textLines=wrapText("Game Mission Presents........", 0,0);
			    else g.drawImage(splashImage,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);

			    //====================
			    currentTime=System.currentTimeMillis();
			    // Whole seconds since loading. The test needs more than 2, so the logo stays up
			    // for at least 3000 ms.
			    if((currentTime - lastFrameTime)/1000 >2)
			      {
					screenState=1;
					// Clearing splashImage lets loadImage load the next file in state 1 and stamp
					// the time again.
					splashImage=null;
					lastFrameTime = 0;
					currentTime =0;
			      }
			    break;
			    //Splash screen
			   case 1: if(loadImage("/splashScreen.png")==false)textLines=wrapText("Game Name........", 0,0);
			    else
			      {
					g.setColor(0x00000000);
					g.fillRect(0, 0, screenWidth, screenHeight);
					g.drawImage(splashImage,0 ,0,Graphics.TOP|Graphics.LEFT);
			      }

			    currentTime=System.currentTimeMillis();
			    // Here 2 whole seconds are enough, so the splash stays up for at least 2000 ms.
			    if((currentTime - lastFrameTime)/1000 >=2)
			      {
					screenState=2;
					lastFrameTime =0;
					currentTime =0;
					splashImage=null;
					// Menu images are loaded before state 2 paints, because that state draws them
					// without checking.
					loadMenuImages();
			      }
			    break;
			   case 2: case 10:
			    try{
					g.setColor(0,0,0);
					g.fillRect(0,0,screenWidth,screenHeight);
					// menuBackground and the other menu images must already be loaded here;
					// loadMenuImages supplies them when the splash ends or when play is left.
					g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
					// gameInProgress is set by hideNotify. In that case the whole menuTextImage is drawn
					// at (50,30), not the 75 by 123 clip at (50,50).
					if (gameInProgress)  g.drawImage(menuTextImage,50 ,30, Graphics.TOP|Graphics.LEFT);
					else drawClippedImage(g,50,50, menuTextImage, 75,123,0,Graphics.TOP|Graphics.LEFT);
					drawMenu(g);
			      }catch(Exception e) { logMessage("Error  in Main Menu: "+e.toString(), true);
			        mission.showError("Error  in Main Menu:"+e.toString());}
			    break;
			   case 8:
			    drawHeroSelect(g);
			    if(false)  logMessage("Exception  mode select", true);
			    break;
			   case 9:    case 11 :    case 12:
			   case 13:
			    // drawGameFrame returns false only if it caught an exception.
			    if (drawGameFrame(g)==false)  logMessage("Exception  paintGame", true);
			    break;
			   case 3: case 4: case 5: case 6: case 7:
			    try{
					g.setColor(0,0,0);
					g.fillRect(0,0,screenWidth,screenHeight);
					// Three new stars are added on every paint of these screens. menuOptions and
					// setNewGame empty the vector.
					addMenuStars(g);
					for(int i = 0; i < stars.size(); i++)
					  {
						// Entries in stars must be Star objects.
						currentStar=(Star)stars.elementAt(i);
						if(currentStar.outOfBounds == false)
							currentStar.draw(g);
					  }
					// CHANGE labels the left softkey on the settings screen only; BACK is shown on
					// all of states 3 to 7.
					if(screenState==3) drawChars(g,"CHANGE".toCharArray(),2, screenHeight-11);
					drawChars(g, "BACK".toCharArray(),screenWidth-29, screenHeight-11);
					if (screenState==3)
					  {
						if(drawSettings(g)==false)logMessage("Exception in settingScreen", false);
					  }
					else if (screenState==4)
					  {
						if(drawHelp(g)==false) logMessage("Exception in helpScreen", false);
					  }
					else if (screenState==5)
					  {
						if(drawAboutScreen(g)==false) logMessage("Exception in aboutScreen", false);
					  }
					else if (screenState==6)
					  {
						if (paintHighScore(g)==false) logMessage("Exception in showHighScore", true);
						// RESET is offered only while the top stored score is above 0. topScore is
						// refreshed by paintHighScore just above.
						if (topScore > 0)   drawChars(g,"RESET".toCharArray() ,screenWidth/30, screenHeight-11);
					  }
							else if (screenState==7) drawNoGameScreen(g);
					break;
			      }catch(Exception e) { logMessage("Error  in Settings: "+e.toString(), true);
			        mission.showError("Error  in Settings: "+e.toString());}
			    // a failure here continues with the loading step below
			    //===================================================================================
			   case 14:
			    try{
			    g.setColor(0, 0, 0);
			    g.fillRect(0, 0, screenWidth, screenHeight);


			    // loadAction picks the single loading action to run on this paint. Each case then
			    // moves screenState on, except an unfinished level load.
			    switch(loadAction)
			      {
			    //Continue chosen  start loading level data and image
			    //======================================================
			    case 0:
			        // loadChosen comes from the menu's load entry. Otherwise this is the first
			        // load after ship selection.
			        if (loadChosen)
			        {
			        	// initSaveData opens the store, creating the default records if it is
			        	// empty, so that record 4 can be read.
			        	initSaveData();
			        String record = readRecord(4);
				// Only the level before '#' is parsed. With the default record 1#0*5:5$1 it is 1.
				int index = Integer.parseInt(record.substring(0,record.indexOf('#'))) ;
			       // Level 1 means there is no usable save; loadGame then shows state 7 with the
			       // menu images still loaded. For any other level the menu images are freed and
			       // the bar is drawn before loadGame restores the save.
			       if (index == 1)
			         {
				 	loadGame();
			      }else {
			           unloadMenuImages();
				 	drawLoadingBar(g, loadBarLength, loadedImageCount, 4);
			        	loadGame();			        	
					}
			      }
				 
				  else {
			         // Coming from ship selection, its images are freed before the level images
			         // load.
			         unloadSelectImages();
				 	loadGameImages();
				 	// The bar is 17 * 4 = 68 px wide and fills 4 px per counted step. It is full
				 	// once loadedImageCount reaches 17, and the fill is capped there.
				 	drawLoadingBar(g, loadBarLength, loadedImageCount, 4);
				 	// Below 14 loaded images the state stays at 14 with loadAction 0, so the next
				 	// paint calls loadGameImages again.
				 	if(loadedImageCount >=14)//successfully completely loading the level
				 	  {        if (currentLevel==1)
						{
							// Style 1 levels first show the level-name scroll (state 16). The ship
							// and scroll start are set here. With screenHeight 342 and a 30-pixel
							// ship, introY starts at 292.
							screenState = 16;
						introX = (screenWidth/2) -(player.width/2);
						introY =screenHeight - player.height - 20;
						titleOffset = 0;
						// This leaves only the loadAction switch. Play state 9 is then reached from
						// state 16.
						break;
						}else screenState=9;//Set to game State
				 	  }

			      }
			    break;
			    //======================================================
			    //Loading more images for level
			    //====================================================
			    case 1:
					
					// Resuming a paused game from the menu. Menu images are freed and the level
					// images loaded again, because leaving play through loadAction 3 released
					// them.
					unloadMenuImages();
				 	loadGameImages();
				// On level 7 the boss image slots needed for the current bossKills stage are
				// reloaded. These are the same slots spawnEnemies keeps for that stage.
				if (currentLevel==7) {
                     if (bossKills==0) {
										if (boss.bossImages[0]==null)boss.bossImages[0]  = Image.createImage("/Boss1.png");
										if (boss.bossImages[5]==null)boss.bossImages[5]  = Image.createImage("/light.png");
										
										}
										
					if (bossKills==1) {
                     if (boss.bossImages[0]==null)boss.bossImages[0]  = Image.createImage("/Boss1.png");
										if (boss.bossImages[5]==null)boss.bossImages[5]  = Image.createImage("/light.png");
										}				
					if (bossKills==2)  {if (boss.bossImages[2]==null) boss.bossImages[2]  = Image.createImage("/Boss5.png");}
					if (bossKills==3) {     if (boss.bossImages[3]==null) boss.bossImages[3]  = Image.createImage("/Boss1.png");
									}
                    if (bossKills==4)  {     if (boss.bossImages[4]==null) boss.bossImages[4]  = Image.createImage("/Boss5.png");
						}
			    }
				 	
				  // Play resumes directly; loadedImageCount is not checked on this path.
				  screenState=9;
			    break;
			    case 2:
			     // loadAction 2 only moves on to the game-over screen, state 13.
			     screenState=13;
			    break;
			    //======================================================
			    //Go back to Main Menu
			    //====================================================
			    case 3:
			    // Back to the menu from play. All level images are released, the menu images are
			    // loaded, and the menu is redrawn with its highlight animation.
			    unloadImages();
			    loadMenuImages();
			    screenState=10;
			    menuDirty = true;
			    break;
			    // loadAction 4 only moves on to the level result screen, state 12.
			    case 4: screenState=12;
			    break;
			    case 5:
			    // New game: the menu images are swapped for the story screen's cursor image before
			    // the story pages show.
			    unloadMenuImages();
			    loadIntroImages();
			    screenState=15;
			    break;
			    //back to levelSelect screen
			    case 6:
			    // After the story, its images are swapped for the ship selection images.
			    unloadIntroImages();
			    loadSelectImages();
			    screenState=8;
			    break;
			    case 7:
				 	// Next level: gameKey has already released the previous level's images and
				 	// increased currentLevel. This loads the new level's set and shows its name in
				 	// state 11.
				 	loadGameImages();
                    screenState=11;
			    break;
			    default:;
			      }
			    }catch(Exception e){logMessage("Err in STATE_LOADING : "+e, true);
			      mission.showError("Err in STATE_LOADING : "+e.toString());}

			    break;
			   case 15:
			    {
			    g.setColor(0, 0, 0);
			    g.fillRect(0, 0, screenWidth, screenHeight);
			    String story = null;
			    // storyPage 1 to 3 picks the text; keyPressed keeps it within that range.
			    switch(storyPage)
			      {
			       case 1:
			        story = "YEAR 2129AD.MAN HAS SET *UP A BASE ON MARS, *INHABITED BY JUST OVER *500,000 HUMANS.PURPOSE- *EXPERIMENTS,RESEARCH *AND SEARCH FOR OTHER *INTELLIGENT LIFE *RESIDING IN OUTER SPACE *..AN EXPERIMENT WENT *WRONG...A NEW FORM OF *LIFE IS CREATED.. *A CROSS BETWEEN HUMANS *AND THE DARK FORCES *OF THE UNIVERSE.THE *";
			        // The scrollCursorImage markers: page 1 gets only the bottom one, page 2 both, page
			        // 3 only the top one.
			        drawClippedImage(g, screenWidth/2-5, screenHeight-9, scrollCursorImage, 11,9,11,0);
			        break;
			       case 2:
			        drawClippedImage(g, screenWidth/2-5, 0, scrollCursorImage, 11,9,0,0);
			        story = "DARK CREATION HAS *MULTIPLIED AND NOW *SPREAD ACROSS THE *ENTIRE PLANET,THEY SEEK *INDEPENDENCE AND RULE *..SOMETHING NOT *ACCEPTABLE TO THE *HUMAN RACE.THE PLANET *IS NOW IN STATE OF WAR! *JUSTIN DEP,A HIGH- *RANKING DARE DEVIL TOP- *GUN FIGHTER PILOT IN *THE INTERGALATIC *DEFENCE FLEET(IDF), *";
			        drawClippedImage(g, screenWidth/2-5, screenHeight-9, scrollCursorImage, 11,9,11,0);
			        break;
			       case 3:
			        drawClippedImage(g, screenWidth/2-5, 0, scrollCursorImage, 11,9,0,0);
			        story = "HAS BEEN GIVEN THE *MISSION TO DRAW THE *FIRE OF THE MUTANT *DEFENCES WHILE THE *FLEET ASSEMBLES AT THE *SOUTHERN HEMISPHERE FOR *AN ALL-OUT ATTACK.IT IS *VIRTUALLY A SUICIDE *MISSION-BUT JUSTIN *INTENDS TO COME BACK *--->ALIVE!!! *MARS MISSION BEGINS *NOW!!! *";
			        break;
			       default:;
			      }
			    // Lines start at y 10 and are 13 px apart. The '*' characters in the story strings
			    // force line breaks in wrapText.
			    int lineY = 10, lineGap = 13;
			    textLines = wrapText(story, 0, 0);
			    for(int i = 0; i < textLines.length; i++)
			      {
					if(textLines[i] != null)
					  {
						drawCenteredText(textLines[i], lineY, g);
						lineY += lineGap;
					  }
			      }
			    // OK leads through keyPressed to loadAction 6, the ship selection screen.
			    drawChars(g, "OK".toCharArray(), screenWidth-18, screenHeight-11);
			    }
			    break;
			   case 16:
			    {
			    boolean shown;
			    // Each frame, titleOffset grows by 4 until it reaches half the height, then
			    // introY drops 12 per frame. With height 342 and introY 292, that is 43 frames
			    // of waiting and then 28 frames of scrolling, after which play begins.
			    if(introY < -40)
			      {
					introX = (screenWidth/2) -(player.width/2);
					introY =screenHeight - player.height - 20;
					screenState = 9;
					shown = true;
			      }
			    else
			      {
					if(titleOffset < screenHeight/2) titleOffset += 4;
					else introY -= 12;
					shown = drawLevelName(g);
			      }
			    if(shown==false) logMessage("Exception showLevel name", true);
			    }
			    break;
			   case 17:
			    {
			    boolean shown;
			    // This is the same scroll as state 16, but it never resets introY or changes
			    // state. After scrolling it waits on the OK label.
			    if(introY < -40)
			      {
					introX = (screenWidth/2) -(player.width/2);
					shown = true;
			      }
			    else
			      {
					if(titleOffset < screenHeight/2) titleOffset += 4;
					else introY -= 12;
					shown = drawLevelName(g);
			      }
			    if(shown==false) logMessage("Exception showLevel name", true);
			    // The OK key reaches gameKey through keyPressed's default branch, and gameKey
			    // switches state 17 to play.
			    drawChars(g, "OK".toCharArray(), screenWidth-18, screenHeight-11);
			    }
			    break;
			    default: screenState=9;
			      }
		  }

	/**
	 * Draws the ship selection screen: background, the strip of three ships, an animated frame
	 * over the chosen ship and that ship's description. Each call advances the frame animation one
	 * step through four cells 42 px wide, so it cycles every four paints. Returns false only if
	 * drawing threw.
	 */
	public boolean drawHeroSelect(Graphics g)
	  {
		boolean b = false;
		try
		  {
			g.drawImage(selectBackground, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(selectStripImage, 14, 33, Graphics.TOP|Graphics.LEFT);

			int yr = 0, yr2 = 0, xPos = 12;
		// The frame row for heroChoice 1, 2 and 3 is y 33, 83 and 134; any other choice leaves 0.
		switch(heroChoice)
			  {
			   case 1:
			    yr = 33;
			    break;
			   case 2:
			    yr = 33+50;
			    break;
			   case 3:
			    yr = 33+101;
			    break;
			   default:;
			  }
	       // selectFrame 1 to 4 picks source x 0, 42, 84 or 126 and then moves on, wrapping from 4
	       // back to 1.
	       switch(selectFrame)
		 {
		  case 1:
		   drawClippedImage(g, xPos, yr, selectBoxImage, 42,43,0, 0);
		   selectFrame = 2;
		   break;
		  case 2:
		   drawClippedImage(g, xPos, yr, selectBoxImage, 42,43,42, 0);
		   selectFrame = 3;
		   break;
		  case 3:
		   drawClippedImage(g, xPos, yr, selectBoxImage, 42,43,84, 0);
		   selectFrame = 4;
		   break;
		  case 4:
		   drawClippedImage(g, xPos, yr, selectBoxImage, 42,43,126, 0);
		   selectFrame = 1;
		   break;
		  default:;
		 }
			 // The description image is drawn at x 73, 71 or 73, and anchorX keeps that value.
			 switch(heroChoice)
			  {
			   case 1:
			    yr2 = 48;
			    anchorX = 73;
			    g.drawImage(heroDescImage1, anchorX, yr2, Graphics.TOP|Graphics.LEFT);
			    break;
			   case 2:
			    anchorX = 71;
			    g.drawImage(heroDescImage2, anchorX, 49, Graphics.TOP|Graphics.LEFT);
			    break;
			   case 3:
			    anchorX = 73;
			    g.drawImage(heroDescImage3, anchorX, 49, Graphics.TOP|Graphics.LEFT);
			    break;
			   default:;
			  }

			// DONE labels the left softkey; heroSelect confirms on code 21, -21 or KEY_NUM5.
			drawChars( g, "DONE".toCharArray(),  screenWidth/30, screenHeight - 11);
			b = true;
		  }catch(Exception e){logMessage("Error in loadingAnimation() : "+e.toString(), true);
			mission.showError("Error in loadingAnimation() : "+e.toString());}
		return b;
	  }


	/**
	 * Draws one frame of a level-name screen: black fill, the stage 6 side walls, random stars,
	 * the stage title pair and the chosen ship at introX, introY. Callers advance titleOffset and
	 * introY; this method only reads them. Returns false if drawing threw.
	 */
	public boolean drawLevelName(Graphics g) {
		try
		{
			g.setColor(0,0,0);
			g.fillRect(0,  0,screenWidth,screenHeight);
			switch(currentLevel)
			{
			// Only stage 6 draws side panels, 29x98 clips taken from x 0 for the left edge and x
			// 30 for the right, stacked at y 0, 98 and screenHeight - 20. baseWallImage is only
			// set by loadGameImages for stage 6.
			case 6:
				drawClippedImage(g, 0, 0,baseWallImage,29,98,0,0);
				drawClippedImage(g, screenWidth - 29, 0,baseWallImage,29,98,30,0);
				drawClippedImage(g, 0, 98,baseWallImage,29,98,0,0);
				drawClippedImage(g, screenWidth - 29, 98,baseWallImage,29,98,30,0);
				drawClippedImage(g, 0, screenHeight - 20 ,baseWallImage,29,98,0,0);
				drawClippedImage(g, screenWidth - 29 , screenHeight - 20,baseWallImage,29,98,30,0);
				break;
			}
			//Show stars
			drawStars(g);
			// Stamped on every frame of this screen, so when play starts it marks the end of the
			// intro. drawLevelScreen measures mission time from here to the currentTime stamped
			// when the level is cleared.
			lastFrameTime = System.currentTimeMillis();
			// The stage title slides in from the top and bottom until it reaches the centre
			if(titleOffset < (screenHeight /2) - 10)
			{
				// The top line sits at titleOffset and the bottom line at screenHeight -
				// titleOffset. For example, at offset 40 on a 320 px height they are at 40 and
				// 280, so the two lines close in on the centre.
				switch(currentLevel)
				{
				case 1:
					drawCenteredText("STAGE-1", titleOffset,g);
					drawCenteredText( "DEPARTURE FROM EARTH", screenHeight - titleOffset,g);
					break;
				case 2:
					drawCenteredText("STAGE-2", titleOffset,g);
					drawCenteredText("FORWARD DEFENCES", screenHeight - titleOffset,g);
					break;
				case 3:
					drawCenteredText("STAGE-3", titleOffset,g);
					drawCenteredText("PLANETARY APPROACH", screenHeight - titleOffset,g);
					break;
				case 4:
					drawCenteredText("STAGE-4", titleOffset,g);
					drawCenteredText("OUTER ATMOSPHERE", screenHeight - titleOffset,g);
					break;
				case 5:
					drawCenteredText("STAGE-5", titleOffset,g);
					drawCenteredText("DOG FIGHT", screenHeight - titleOffset,g);
					break;
				case 6:
					drawCenteredText("STAGE-6", titleOffset,g);
					drawCenteredText("CENTRAL COMMAND", screenHeight - titleOffset,g);drawCenteredText("DESTRUCTION", screenHeight - titleOffset + 10,g);
					break;
				case 7:
					drawCenteredText("STAGE-7", titleOffset,g);
					drawCenteredText("MUTANTS REVENGE", screenHeight - titleOffset,g);
					break;
				}
			}
			else
			{
				// Once settled, the title sits 13 px above the centre and the subtitle 4 px below
				// it. Stage 6's second subtitle line is 10 px lower still.
				switch(currentLevel)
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
			// Each heroChoice uses a different clip of the same ship strip, at rows 0, 36 and 69;
			// any other heroChoice draws no ship.
			switch(heroChoice)
			{
			case 1://The easy ship
				drawClippedImage(g, introX, introY, HeroShip.images[0],26,37,0,0);
				break;
			case 2://The normal ship
				drawClippedImage(g, introX, introY, HeroShip.images[0],23,32,0,36);
				break;
			case 3://The difficult ship
				drawClippedImage(g, introX, introY, HeroShip.images[0],24,31,0,69);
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
	/**
	 * Draws a 'Loading' label and an outline load * width px wide at x 68. The fill is value *
	 * width px but never goes past the outline: load 17, value 10, width 4 gives a 68 px frame
	 * with 40 px filled. Returns false if drawing threw.
	 */
	public boolean drawLoadingBar(Graphics g,int load,int value,int width)
	{
		try
		{
			g.setColor(11,45,255);
			g.drawString("Loading",20,screenHeight - 30,0);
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

	/**
	 * Loads ImageName into splashImage if nothing is held there yet. Returns true when an image is
	 * held and false when loading failed.
	 */
	public boolean loadImage(String ImageName)
	{
		try
		{
			// Only the first successful call loads anything; later names are ignored while
			// splashImage is set.
			if(splashImage == null)
			{
				// The time is stamped at load, so paint's timer counts from the moment the image
				// first exists.
				lastFrameTime = System.currentTimeMillis();
				splashImage = Image.createImage(ImageName);
			}

			return true;
		}catch(Exception e){

			// A 1x1 placeholder keeps splashImage non-null after a failed load, and the method
			// then returns false.
			splashImage = Image.createImage(1,1);
			logMessage("Error in paintLogoSplash : " + e.toString(),false);

			mission.showError("Error in paintLogoSplash :" + e.toString());
		}
		return false;
	}

	/**
	 * Drops menu, intro and selection screen images so the collector can reclaim them; fontImage
	 * and selectStripImage stay loaded.
	 */
	public boolean unloadMenuImages()
	{
		boolean done = false;
		try
		{
			menuBackground  = null;
			radarImage = null;
			menuTextImage = null;
			scrollCursorImage = null;
			introImage1 = null;
			enemyImage2 =null;
			selectBackground = null;
			selectBoxImage = null;
			heroDescImage1 = null;
			heroDescImage2   = null;
			heroDescImage3 = null;
			companyImage = null;
			done = true;
		}catch(Exception e)//Exception like out of memory
		{
			logMessage("Exception in unloadSplash" + e.toString(),true);
			mission.showError("Exception in unloadSplash" + e.toString());
		}
		// The collector is asked to run even if clearing failed.
		System.gc();
		return done;
	}


	/**
	 * Loads the font and main-menu images, skipping any already held. No unload method here
	 * releases fontImage, so drawChars depends on this having run once; paint calls it when the
	 * splash ends. Returns false if a file failed to load.
	 */
	public boolean loadMenuImages()
	{
		try
		{
			if(fontImage  == null)
				fontImage  = Image.createImage("/Font7x9.png");
			if(menuBackground== null)
				menuBackground = Image.createImage("/menu_bk.png");
			if(radarImage== null)
				radarImage = Image.createImage("/menu_radar.png");
			if(menuTextImage == null)
				menuTextImage = Image.createImage("/menu_text.png");
			if(companyImage == null)
				companyImage = Image.createImage("/gamemission.png");
			return true;
		}catch(Exception e){logMessage("Err in loadMenu : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}
	/**
	 * Loads the story page cursor image if it is not already held. Returns false on failure.
	 */
	public boolean loadIntroImages()
	{
		try
		{
			if(scrollCursorImage == null)
				scrollCursorImage = Image.createImage("/scrollcursor.png");//Scroller of cursor
			return true;
		}catch(Exception e){logMessage("Err in loadIntro : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}

	/**
	 * Loads the ship selection images, skipping any already held. selectBackground reads the same
	 * file as menuBackground, but into a separate Image. Returns false if any file failed.
	 */
	public boolean loadSelectImages()
	{
		try
		{
			if(selectBackground == null)
				selectBackground = Image.createImage("/menu_bk.png");
			if(selectStripImage == null)
				selectStripImage = Image.createImage("/selectstrip.png");
			if(selectBoxImage == null)
				selectBoxImage = Image.createImage("/selectbox.png");
			if(heroDescImage1 == null)
				heroDescImage1 = Image.createImage("/herodes1.png");
			if(heroDescImage2 == null)
				heroDescImage2 = Image.createImage("/herodes2.png");
			if(heroDescImage3 == null)
				heroDescImage3 = Image.createImage("/herodes3.png");
			System.gc();
			return true;
		}catch(Exception e){logMessage("Err in loadMenu : " + e,true);
		mission.showError("Err in loadMenu :" + e.toString());
		}
		return false;
	}
	/**
	 * Drops the story screen images. The collector runs whether or not clearing succeeded.
	 */
	public boolean unloadIntroImages()
	{
		boolean done = false;
		try
		{
			scrollCursorImage = null;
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
	 * selectStripImage is left loaded here, unlike the other selection screen images.
	 */
	public boolean unloadSelectImages()
	{
		boolean done = false;
		try
		{
			selectBackground = null;

			selectBoxImage = null;
			heroDescImage1 = null;
			heroDescImage2   = null;
			heroDescImage3 = null;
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

	/**
	 * Loads every image the current level needs and counts progress in loadedImageCount, which
	 * paint compares with 14. If none of the canvas-held images are loaded, a successful call for
	 * levels 1 to 7 adds exactly 14; a call with them still held adds 10. Returns false on any
	 * failure and logs the count reached.
	 */
	public boolean loadGameImages()
	{
		try
		{
			// Boss images depend on the level number.
			Boss.loadImages(currentLevel);
			loadedImageCount ++;

			HeroShip.loadImages();
			loadedImageCount ++;

			// Resources must be loaded before the stage 6 branch below, which takes
			// baseWallImage and blastWallImage from Resources.images[0] and [7] rather than loading
			// its own files.
			Resources.loadImages(currentLevel);
			loadedImageCount ++;
			Explosion.loadImages();
			loadedImageCount ++;
			// PowerUp images must be loaded before imageIcon borrows PowerUp.img_powerup[1].
			PowerUp.loadImages();
			loadedImageCount ++;

			// Each canvas-held image is loaded only when missing, and it counts only then.
			if(statusBarImage == null)
			{
				statusBarImage = Image.createImage("/statusbar.png");
				loadedImageCount ++;
			}
			if(imageIcon == null)
			{
				// imageIcon shares PowerUp's second image. It supplies the status bar icons and
				// the hit flashes drawn elsewhere in this class.
				imageIcon = PowerUp.img_powerup[1];
				loadedImageCount ++;
			}
			if(arrowImage == null)
			{
			}
			if(messagesImage == null)
			{
				messagesImage = Image.createImage("/messages.png");
				loadedImageCount ++;
			}
			loadedImageCount ++;
			loadedImageCount ++;
			if(hudImage  == null)
			{
				loadedImageCount ++;
			}

			if(storytellerImage == null)
			{
				storytellerImage = Image.createImage("/storyteller.png");
				loadedImageCount ++;
			}

			// Level-specific images. Each of levels 1 to 7 adds one count whether or not anything
			// was loaded; any other level adds none.
			switch(currentLevel)
			{
			case 1:
				if(explosionImage == null)
				{
				}
				if(stationImage == null)
				{
					// Level 1 needs the station and flash images for the station and flash rows.
					stationImage = Image.createImage("/station.png");
				}
				if(imageFlash == null)
				{
					imageFlash = Image.createImage("/flash.png");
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
					// Level 6 needs the door sheet for the laser-base and door rows.
					closingDoors = Image.createImage("/closingdoors.png");
				}
				if(baseWallImage  == null)
				{
					baseWallImage = Resources.images[0];
				}
				if(blastWallImage  == null)
				{
					blastWallImage =Resources.images[7];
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
			// The count reached shows how many steps succeeded before the failure.
			logMessage("images loaded   " + loadedImageCount + "  Error IN initImages() : " + e.toString(),true);
			mission.showError("loaded  "+ loadedImageCount +"  LoadGameImages " + e.toString());
		}
		return false;
	}
	/**
	 * Releases the current level's images: first the class-held images through each class's unload
	 * method, then the canvas fields, then the level-specific ones chosen by currentLevel. It must
	 * run while currentLevel still names the level whose images are held, which is why gameKey
	 * calls it before increasing currentLevel. Returns false on failure.
	 */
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
			Boss.unloadImages(currentLevel);
			//Background images
			Resources.unloadImages(currentLevel);
			statusBarImage = null;
			imageIcon = null;
			messagesImage = null;
			hudImage2 = null;
			hudImage3 = null;
			hudImage   = null;
			storytellerImage = null;
			extraImage = null;
			switch(currentLevel)
			{
			case 1:
			{
				stationImage = null;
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
				baseWallImage  = null;
				blastWallImage = null;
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
		// Draws the main-menu overlay: the animated radar in the lower right and a highlight bar
		// around the selected entry of Vars.menuItems. No entry text is drawn here. Entries are
		// spaced 19 px apart from y 30, and the bar's width comes from the entry's character count
		// at 8 px each.
		int iy = 30;
		g.setColor(0xFFFFFF);
		if (gameInProgress)
		{
			// This writes into the shared static menu table, so entry 0 reads "CONTINUE" only
			// while gameInProgress is set and is empty otherwise, which makes its settled highlight
			// zero characters wide.
			Vars.menuItems[0] = "CONTINUE";
		}
		else
		{
			Vars.menuItems[0] = "";
		}

		if (radarImage == null)
		{
		}

		// Fixed radar position. The 33x32 frames sit side by side in radarImage at source x 0 to
		// 165.
		int bmenuX = 143;
		int bmenuY = 165;
		// Each radar frame is shown for two calls
		switch(radarFrame)
		{
		case 1:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 0, 0);
			break;
		case 2:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 0, 0);
			break;
		case 3:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 33, 0);
			break;
		case 4:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 33, 0);
			break;
		case 5:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 66, 0);
			break;
		case 6:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 66, 0);
			break;
		case 7:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 99, 0);
			break;
		case 8:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 99, 0);
			break;
		case 9:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 132, 0);
			break;
		case 10:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 132, 0);
			break;
		case 11:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 165, 0);
			break;
		case 12:
			drawClippedImage( g,  bmenuX, bmenuY , radarImage, 33 , 32, 165, 0);
			break;

		}
		// Twelve steps show six frames, each for two paints, and then the count wraps back to 1.
		radarFrame ++;
		if(radarFrame >= 13)
		{
			radarFrame = 1;
		}
		for (int i = 0; i < Vars.menuItems.length; i++) {
			// lx is the screen centre that the bar is built around.
			int lx = screenWidth/2;
			g.setColor(184,76,104);
			if(i == menuEntry)
			{
				if(menuDirty)
				{
					// Shrink the highlight step by step until it fits the selected entry
					int lstartx = lx - (highlightWidth*8)/2;
					// With highlightWidth 14 on a 240 px screen, lstartx is 120 - 56 = 64. The
					// left cap is then drawn at x 57 and the top lines start at x 65.
					drawClippedImage( g,  lstartx - 7, iy - 3 , radarImage, 8 , 15, 0, 32);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 3, (lstartx   - 4) + (highlightWidth*8)+2, iy - 3);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 2, (lstartx   - 4) + (highlightWidth*8)+2, iy - 2);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 4 + 15, (lstartx - 4 )+ (highlightWidth*8)+2, iy - 4 + 15);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 3 + 15, (lstartx - 4)+ (highlightWidth*8)+2, iy - 3 + 15);
					drawClippedImage( g,  (lstartx   - 4) + (highlightWidth*8)+2, iy - 3, radarImage, 8 , 15, 8, 32);
					g.setColor(0,168,255);
					// Two-colour connector lines run from x 17 to the left cap, and from the right
					// cap to x 155.
					g.drawLine(17 ,iy - 3 + 7 ,lstartx -  7 ,iy - 3 + 7 );
					g.drawLine(((lstartx  - 4) + (highlightWidth*8)+2) + 8,iy - 3 + 7 ,155,iy - 3 + 7 );
					g.setColor(2,20,255);
					g.drawLine(17 ,iy - 3 + 8 ,lstartx -  7  ,iy - 3 + 8 );
					g.drawLine(((lstartx   - 4) + (highlightWidth*8)+2) + 8,iy - 3 + 8 ,155 ,iy - 3 + 8 );
					// Shrink trace for a 4-letter entry: bars 14, 12, 10, 8 and 6 characters wide
					// are drawn. The last decrement gives 4, which the entry length meets, so
					// menuDirty clears, the width resets to 14 and later paints size the bar from
					// the entry length.
					highlightWidth -= 2;
					if(Vars.menuItems[i].toCharArray().length >=  highlightWidth)
					{
						menuDirty = false;
						highlightWidth = 14;
					}
				}
				else
				{
					// The settled bar uses the same shapes sized to the entry. For example, an
					// 8-letter entry starts at 120 - 32 = 88 on a 240 px screen.
					int lstartx = lx - (Vars.menuItems[i].toCharArray().length*8)/2;
					drawClippedImage( g,  lstartx - 7, iy - 3 , radarImage, 8 , 15, 0, 32);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 3, (lstartx   - 4) + (Vars.menuItems[i].toCharArray().length*8)+2, iy - 3);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 2, (lstartx   - 4) + (Vars.menuItems[i].toCharArray().length*8)+2, iy - 2);
					g.setColor(0,168,255);
					g.drawLine(lstartx -  7 +8, iy - 4 + 15, (lstartx - 4 )+ (Vars.menuItems[i].toCharArray().length*8)+2, iy - 4 + 15);
					g.setColor(2,20,255);
					g.drawLine(lstartx -  7 +8, iy - 3 + 15, (lstartx - 4)+ (Vars.menuItems[i].toCharArray().length*8)+2, iy - 3 + 15);
					drawClippedImage( g,  (lstartx   - 4) + (Vars.menuItems[i].toCharArray().length*8)+2, iy - 3, radarImage, 8 , 15, 8, 32);
					g.setColor(0,168,255);
					g.drawLine(17 ,iy - 3 + 7 ,lstartx -  7 ,iy - 3 + 7 );
					g.drawLine(((lstartx  - 4) + (Vars.menuItems[i].toCharArray().length*8)+2) + 8,iy - 3 + 7 ,155,iy - 3 + 7 );
					g.setColor(2,20,255);
					g.drawLine(17 ,iy - 3 + 8 ,lstartx -  7  ,iy - 3 + 8 );
					g.drawLine(((lstartx   - 4) + (Vars.menuItems[i].toCharArray().length*8)+2) + 8,iy - 3 + 8 ,155 ,iy - 3 + 8 );
				}

			}
			iy += 19;
		}
		// SELECT labels the left softkey, which mainMenuSelect or continueSelect handles.
		drawChars(g, "SELECT".toCharArray(), 2, screenHeight - 11);
	}


	/**
	 * Draws the settings screen with one row, auto fire, whose ON or OFF follows player.autoFire.
	 * The row is placed at x width/4 + 2 and y (height - 48)/2 + 10, e.g. 62 and 157 for a 240 by
	 * 342 screen. Returns false if drawing threw.
	 */
	public boolean drawSettings(Graphics g)
	{
		try
		{
			int sx = (screenWidth/4) + 2;
			int sy = ((screenHeight - 30 - 18)/2) + 10;
			drawCenteredText("SETTINGS", 35,g);
			drawChars(g, "AUTO FIRE".toCharArray(),sx, sy);
			if(player.autoFire)
			{
				drawChars(g, "ON".toCharArray(),sx + 80, sy);
			}
			else
				drawChars(g, "OFF".toCharArray(),sx + 80, sy);
			return true;
		}catch(Exception e)
		{
			logMessage("Exception in settingScreen" + e.toString(),false);
			mission.showError("Exception in settingScreen " + e.toString());
		}
		return false;
	}
	/**
	 * Draws the key list, rebuilding it with wrapText on every paint. Each '*' starts a new line,
	 * and lines are drawn 25 px apart starting at (40, 40). Returns false if drawing threw.
	 */
	public boolean drawHelp(Graphics g)
	{
		try
		{
			drawCenteredText("HELP",20,g);
			int hx = 40;
			int hy = 40;
			int space  = 25;
			g.setColor(255,255,255);
			if(textLines != null)
			{
				// Dropping the old rows first lets the collector reclaim them before the new array
				// is built.
				textLines = null;
			}
			System.gc();
			Runtime.getRuntime().gc();

			textLines = wrapText("*4 : MOVE LEFT *6 : MOVE RIGHT *2 : MOVE UP *8 : MOVE DOWN *5 : FIRE *1 : BOMB ",0,0);
			for(int i=0;i< textLines.length;i++)
			{
				if(textLines[i] != null)
				{
					drawChars(g,textLines[i].toCharArray(),hx,hy);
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

	
	public boolean drawAboutScreen(Graphics g1)
	{
		boolean success = false;
			
			int y = 40;
			int spacer = 20;
			
			try{
				drawCenteredText("ABOUT US",20,g1);
				g1.setColor(255,255, 255);
				
				if(textLines != null)
					textLines = null;
				System.gc();
				Runtime.getRuntime().gc();
				
				textLines = wrapText("GAME MISSION IS A *COMPANY DEDICATED *TO MAKING FUN GAMES. *FOR MORE DETAILS *LOG ON TO ", 0, 0);
				
				for (int i=0; i<textLines.length; i++){
					if (textLines[i] != null){
						// Each non-null row moves y down 20 px.
						drawCenteredText(textLines[i],y,g1);
						y += spacer;
					}
				}
				g1.setColor(215,107,0);
				g1.drawImage(companyImage,(screenWidth/2)-( companyImage.getWidth()/2 ),y+10, Graphics.BOTTOM | Graphics.LEFT);
				success = true;
			}catch(Exception e){
				logMessage("Exception in aboutScreen" + e.toString(),false);
				mission.showError("Exception in aboutScreen" + e.toString());
			}
			return success;
	}
	
	/**
	 * Shown in state 7 when the load entry finds no save. The two lines sit 10 px above and 5 px
	 * below the centre.
	 */
	public boolean drawNoGameScreen(Graphics g){
		boolean success = false;
		try{
			drawCenteredText("NO GAME AVAILABLE", (screenHeight/2)-10,g);
			drawCenteredText("TO LOAD.", (screenHeight/2)+5,g);
			success = true;
		}catch(Exception e){
			logMessage("Error in displayNotLoad : " + e, false);
			mission.showError("Error in displayNotLoad : " + e.toString());
		}
		return success;
	}
	
	/**
	 * Centres text on the 7 px glyph advance: x = (screenWidth - 7 * length)/2, so 'HELP' on a 240
	 * px screen starts at 106. A null string throws inside and the method returns false.
	 */
	public static boolean drawCenteredText(String s, int y, Graphics g){
		boolean success = false;
		try{
			char[] ch = s.toCharArray();
			drawChars(g, ch, (screenWidth-((s.length()*7)))/2, y);
			success = true;
		}catch(Exception e){ e.printStackTrace(); }
		return success;
	}
	/**
	 * Draws ch left to right from fontImage, one 7x9 cell per character. x advances by 7 even when
	 * a glyph fails, and the clip is left covering the whole screen. Returns true unless something
	 * outside the per-glyph try throws, such as a null array.
	 */
	public static boolean drawChars(Graphics g, char[] ch, int x, int y){
		boolean success = false;
		try{
			int j = 0;
			
			// j is incremented in the test, so ch[j-1] is the character for this pass.
			while (j++ < ch.length){
				
				// Font sheet: 8 glyphs per row, 7x9 pixels each, starting at ASCII 32
				int charIndex = ch[j-1] - 32;
				// 'A' (65) is index 33: column 33 % 8 = 1 and row 33 / 8 = 4, so its cell starts
				// at (7, 36) in the sheet.
				int sourceX = (charIndex % 8) * 7;
				int sourceY = (charIndex / 8) * 9;
				try{
					g.setClip(x,y,7,9);
					// The whole sheet is drawn shifted so the wanted cell lands at (x, y), and the
					// clip hides the rest.
					g.drawImage(fontImage,x-sourceX,y-sourceY, Graphics.TOP | Graphics.LEFT);
					g.setClip(0,0,screenWidth,screenHeight);
					success = true;
				}catch(Exception e){
				}
				x += 7;
			}
			success = true;
		}catch(Exception e){ 
			System.out.println("err in drawChars() "+e.toString()); 
		}
		return success;
	}

	/**
	 * Splits s into rows for the 7 px font. A word ends at a space or '*'. It goes on the current
	 * row while the row width stays below screenWidth, otherwise it starts the next row, and a '*'
	 * always starts a new row. Text after the last space or '*' is never emitted, so callers end
	 * their strings with one. Rows left null are skipped by callers.
	 */
	public static String[] wrapText(String s,int start,int startWidth )
	{
		StringBuffer buf = new StringBuffer();
		int row   =0;
		int j=start;
		int xwidth=startWidth;
		// Row capacity is 4 more than the text would fill at full width; 100 characters on a 240
		// px screen give 700 / 240 + 4 = 6 rows. Needing more rows throws inside the try, and the
		// rows filled so far are returned.
		String rows[]=new String[s.length()*7/GameCanvas.screenWidth+4];
		try
		{
			for(int i=j;i<s.length();i++)
			{
				if(s.charAt(i)!='*')
					buf.append(""+s.charAt(i));
				if(s.charAt(i)==' ' ||s.charAt(i)=='*')
				{
					// With screenWidth 240 and 210 px already used, a 4-letter word plus its space
					// (35 px) gives 245, which is not below 240. The word therefore starts the
					// next row, with 35 px used.
					if((xwidth+((buf.toString()).length()*7))<GameCanvas.screenWidth && s.charAt(i)!='*')
					{
						
						xwidth=xwidth+((buf.toString()).length()*7) ;
						if( rows[row] !=null && buf!=null)
							rows[row] =rows[row]+buf;
						else
							rows[row]= buf.toString();
						
					}
					else
					{
						// At a '*', any buffered word becomes the start of the new row, and a
						// leading '*' leaves row 0 null.
						xwidth=((buf.toString()).length()*7) ;
						if( rows[++row] !=null && buf!=null)
							rows[row] =rows[row]+buf.toString();
						else
							rows[row]= buf.toString();
					}
					// The buffer is cleared after every delimiter, whichever row the word went to.
					buf.delete(0,buf.length());
				}
				
				
			}
		}
		catch(Exception e)
		{
			System.out.println("Error in CreateTA  : "+e.toString());
		}
		return rows;  
	}  

	
	/**
	 * Advances the typing of a message. It draws the next of the storyteller's four frames at the
	 * lower left, then moves messageChars forward by up to six characters while tracking a cursor
	 * in textX and textY. drawLevelText draws the first messageChars characters. Callers reset
	 * messageChars, textX and textY to 0 before a new message. Returns false only on an exception.
	 */
	public static boolean animateText(Graphics g, String displayText){
		boolean success = false;
		
		try{
			// Cycles through four 32x30 frames of storytellerImage, one per call, stepping the source x
			// by 32.
			switch(storytellerFrame){
				case 1:
					// The frame's top sits 20 px plus the image height above the bottom.
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-storytellerImage.getHeight(),storytellerImage,32,30,(0)*32,(0)*30);
					storytellerFrame=2;
					break;
				case 2:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-storytellerImage.getHeight(),storytellerImage,32,30,(1)*32,(0)*30);
					storytellerFrame=3;
					break;
				case 3:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-storytellerImage.getHeight(),storytellerImage,32,30,(2)*32,(0)*30);
					storytellerFrame=4;
					break;
				case 4:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-storytellerImage.getHeight(),storytellerImage,32,30,(3)*32,(0)*30);
					storytellerFrame=1;
					break;
				default:
					drawClippedImage(g,10,(GameCanvas.screenHeight-20)-storytellerImage.getHeight(),storytellerImage,32,30,(0)*32,(0)*30);
					storytellerFrame=1;
					break;
			}
			// messageChars is static. It persists across calls and is only ever increased here,
			// revealing up to six characters per call.
			if(displayText.length()>=messageChars){
				// Spaces and ordinary characters advance textX by 7. At most six characters are
				// added per call, so a 60-character message takes 10 frames to finish.
				for(int f=0;f<=5 && displayText.length()>messageChars;f++){
					if(displayText.charAt(messageChars)==' '){
						// textX and textY advance in 7 px and 12 px steps, the same as x
						// and y in drawLevelText.
						textX=textX+7;
						if(displayText.length()>messageChars)
							messageChars++;
					}
					else if(displayText.charAt(messageChars)=='*'){
						if(displayText.length()>messageChars)
							messageChars++;
						for(int ff=messageChars+1;ff<displayText.length();ff++){
							if(displayText.charAt(messageChars)=='*' && displayText.charAt(ff)=='*'){
								textX =(GameCanvas.screenWidth-((ff-messageChars)*7))/2;
								break;
							}
						}
						// Each '*' moves the cursor down one 12 px line.
						textY = textY + 12;
					}
					else{
						if(displayText.length()>messageChars)
							messageChars++;
						textX=textX+7;
					}
				}
			}
			success = true;
		}catch(Exception e){ 
			System.out.println("exception in diplay char anim"+e); 
		}
		return success;
	}
	
	/**
	 * Types out a message. It picks the text for levelNumber (1 to 7 are level briefings, 12 is
	 * the scanning-station prompt, anything else is the word 'nothing'), draws the first
	 * messageChars characters from the top left, and while characters remain calls animateText to
	 * reveal more. Returns false only on an exception.
	 */
	public boolean drawLevelText(Graphics gfx, int levelNumber){
		boolean success = false;
		int i = 0;
		try{			
			String stringToDraw = "";
			
			switch(levelNumber){
				case 1:  
					stringToDraw = "*YOU ARE NOW ENTERING*THE OUTER SPACE. THE*MUTANTS HAVE LAUNCHED*METEORS AS FIRST LEVEL*DEFENCE,DESTROY AS*MANY AS POSSIBLE AND*WATCH OUT FOR ANY*MUTANT FIGHTERS.GET*RID OF OUTER SPACE*DEFENDER SHIP-IT IS*CRITICAL FOR YOUR*SURVIVAL.*";
					break;
				case 2: 
					stringToDraw = "*YOU ARE NOW APPROACHING*THE OUTER DEFENCE RING.*BLAST YOUR WAY THROUGH,*KILL THE MAXIMUM NUMBER*OF ENEMIES & PROGRESS*TO THE NEXT STAGE.*";
					break;
				case 3: 
					stringToDraw = "*JUSTIN-WELL DONE*YOU HAVE GOT THIS FAR.*NOW DESTROY THE*SATELLITES & DECEIVE*THE ENEMY SO THEY THINK*THAT THERE IS A WHOLE*FLEET OF FIGHTERS,*CONFUSING THE MUTANTS.*GOOD LUCK!!!*";
					break;
				case 4: 
					stringToDraw = "*JUSTIN-WE HAVE A*PROBLEM.THE MUTANTS*SLAUGHTERED THE WHOLE*FLEET IN THE SOUTHERN*HEMISPHERE & YOU HAVE*TO TEACH THEM A LESSON.*ENTER THE ATMOSPHERE*BUT WATCH OUT FOR THE*ATMOSPHERE MINES,*ROBOTIC ATTACK CRAFT*AND THE SKY BOSS.*";
					break;
				case 5: 
					stringToDraw = "*JUSTIN-WELL DONE*AGAIN!!!*YOU ARE NEARLY THERE,*APPROACHING THE FINAL*FRONTIER, HOPEFULLY*YOU'LL TAKE CONTROL OF*THE CENTRAL COMMAND.*DON'T TAKE IT EASY,*WE HAVE OUR FINGERS*CROSSED.*";				
					break;
				case 6: 
					stringToDraw = "*YOU ARE JUST AMAZING.*YOU HAVE ACCOMPLISHED*MORE THAN THE WHOLE*FLEET COULD.THIS IS THE*FINAL CHALLENGE BEFORE*YOU TURN BACK.ENTER THE*LARGE BASE,AVOID ALL*OBSTACLES & BEWARE OF*THE SIDEWALLS.DESTROY*THE CENTRAL POWER*STATION- THAT WILL SHOW*THEM NOT TO MESS*WITH US.*";
					break;
				case 7: 
					stringToDraw = "*MISSION ACCOMPLISHED!!!*YOU ARE A HERO-THEY*HAVE ALREADY STARTED*NAMING SCHOOLS &*HOSPITALS AFTER YOU.*GET BACK HOME-FAST!!!*BUT... I HAVE SOME BAD*NEWS.THE REMAINING*MUTANTS KNOW WHAT YOU*HAVE DONE & THEY ARE*COMING FOR YOU-WITH*EVERYTHING.EARTH IS*WAITING FOR YOU-*GOOD LUCK.*";
					break;
				case 12:
					stringToDraw = "*YOU ARE APPROACHING THE*SCANNING STATION-MAKE*SURE THAT YOU GET*SCANNED WITH YOUR*HOLOGRAPHIC TRANSMITTER*ON & DECEIVE THE ENEMY.*PRESS 0 TO ACTIVATE*YOUR TRANSMITTER.*DESTROY THE STATION*AFTER SCANNING*PRESSING 9*";
					break;
				default: stringToDraw = "nothing";
					break;
			}
			
			// Only the first messageChars characters are drawn, so the text types itself out over
			// successive frames.
			if(messageChars <= stringToDraw.length()){
				int x = 0;
				int y = 0;
				
				// Spaces only move x by 7. A '*' moves down a 12 px line and centres the next
				// segment, and other characters are drawn one at a time.
				for(i=0; i<messageChars; i++){
					char ff2[]=new char[1];
					ff2[0]=stringToDraw.charAt(i);					
					if(stringToDraw.charAt(i) == ' ') 
						x = x + 7;
					else if(stringToDraw.charAt(i) == '*'){ 
						y = y + 12;
						for(int ff = i+1; ff < stringToDraw.length(); ++ff){
							if(stringToDraw.charAt(i) == '*' && stringToDraw.charAt(ff)=='*'){ 
								// The segment is centred on its distance to the next '*'. For
								// '*ABC*', ff - i is 4, so x = (240 - 28)/2 = 106 on a 240 px
								// screen.
								x =(GameCanvas.screenWidth-((ff-i)*7))/2;
								break;
							}
						}
					}else{ 
						drawChars(gfx,ff2,x,y); 
						x=x+7;
					}
				}
				
				// Once every character is shown, animateText is no longer called, so the
				// storyteller stops being drawn and messageChars stops growing.
				if(messageChars <= stringToDraw.length()-1)
					animateText(gfx,stringToDraw);
			}
			
			success = true;
		}catch(Exception e){ 
			System.out.println("exception in diplay char anim"+e);
			success = false;
		}
		return success;
	}
	
	/**
	 * nextInt() >>> 1 is already non-negative, so Math.abs changes nothing, and the remainder maps
	 * the value onto m - n + 1 outcomes. m must be at least n: with m = n - 1 the divisor is 0 and
	 * the call throws ArithmeticException.
	 */
	public int randomInt(int n, int m){
		//Return a randomly generated number in range [n, m]
		return n + Math.abs(random.nextInt() >>> 1) % (m - n +1);
	}
	
	/**
	 * Draws a between-level screen, then the softkey labels. Mode 1 is the summary after a cleared
	 * level (state 12), mode 2 the scrolling level name (state 11), and mode 3 game over with an
	 * optional continue (state 13). Level 7 uses other art for modes 1 and 3, and level 1 in mode
	 * 2 draws only the black fill. Returns false if drawing threw.
	 */
	public boolean drawLevelScreen(Graphics g1, int levelID, byte mode){
		boolean done = false;

		int labelX = 0;
		int valueInset = 0;
		
		try{
			g1.setColor(0, 0, 0);
			g1.fillRect(0, 0, screenWidth, screenHeight);
			
			int rowGap = 12;
			
			switch(levelID){
				case 1: 
				case 2:
				case 3: 
				case 4: 
				case 5:
				case 6:
					switch(mode){
						case 2:
							if(levelID != 1){
								introX = (GameCanvas.screenWidth/2)-player.width/2;
								// titleOffset first grows by 4 per frame up to half the screen
								// height. After that, introY scrolls 12 px per frame.
								if(titleOffset < GameCanvas.screenHeight/2) 
									titleOffset +=4; 
								else 
									introY -= 12;
								
								drawLevelName(g1);
							}
							break;
						// The 110x48 message panel is centred horizontally. Its source row is 1
						// for the summary, 49 for game over and 100 for the level 7 result.
						case 1://Levelscreen
							
							//SUMMARY DISPLAY (MISSION TIME,ENEMY KILL RATE ETC)
							
							drawClippedImage(g1,(screenWidth/2)-55,(screenHeight/2)-58,
											   messagesImage,110,48,0,1);
							
							// Labels start at x 18, and values sit 48 px in from the right edge.
							labelX = 18;
							valueInset = 48;
							
							drawChars(g1,"MISSION TIME".toCharArray(),labelX,(screenHeight/2)+rowGap-15);
							// Whole minutes between the end of the intro and the level clear;
							// 150000 ms gives 2.
							String minutes = String.valueOf((currentTime - lastFrameTime + fadeStartTime)/60000L);
							
							drawChars(g1,minutes.toCharArray(),screenWidth-valueInset,(screenHeight/2)+rowGap-15);
							drawChars(g1,":".toCharArray(),screenWidth-valueInset+12,(screenHeight/2)+rowGap-15);
							
							// bonusValue is shown after the colon, in the seconds position.
							drawChars(g1,String.valueOf(bonusValue).toCharArray(),screenWidth-valueInset+15,(screenHeight/2)+rowGap-15);
							
							drawChars(g1,"ENEMY KILL RATE".toCharArray(),labelX,(screenHeight/2)+(2*rowGap)-15);
							// enemySpawns must be nonzero. A zero makes this throw, and the catch
							// reports it through showError. For example, 45 of 60 gives 75.
							drawChars(g1,String.valueOf(enemyKills*100/enemySpawns).toCharArray(),screenWidth-valueInset,(screenHeight/2)+(2*rowGap)-15);
							
							drawChars(g1,"%".toCharArray(),screenWidth-valueInset+20,(screenHeight/2)+(2*rowGap)-15);
							
							drawChars(g1,"STARS COLLECTED".toCharArray(),labelX,(screenHeight/2)+(3*rowGap)-15);
							drawChars(g1,String.valueOf(starsCollected).toCharArray(),screenWidth-valueInset,(screenHeight/2)+(3*rowGap)-15);
							
							drawChars(g1,"BONUS LIFE".toCharArray(),labelX,(screenHeight/2)+(4*rowGap)-15);
							// The bonus life is shown as earned once more than 30 stars are
							// collected, as the next level's start grants it.
							if(starsCollected>30)
								drawChars(g1,"YES".toCharArray(),screenWidth-valueInset,(screenHeight/2)+(4*rowGap)-15);
							else
								drawChars(g1,"NO".toCharArray(),screenWidth-valueInset,(screenHeight/2)+(4*rowGap)-15);
							
							drawChars(g1,"POINTS".toCharArray(),labelX,(screenHeight/2)+(5*rowGap)-15);
							// Points start 27 px further left to leave room for longer numbers.
							drawChars(g1,String.valueOf(score).toCharArray(),screenWidth-valueInset-27,(screenHeight/2)+(5*rowGap)-15);
							
							break;
						case 3:
							drawClippedImage(g1,(screenWidth/2)-55,(screenHeight/2)-24,
											 messagesImage,110,48, 0,(1)*49);
							// CONTINUE is offered only while continues remain; gameKey takes one
							// for each accepted continue.
							if(continues>0){
								drawCenteredText("CONTINUE",GameCanvas.screenHeight-35-7, g1);
							}
							break;
					}//End mode switch 1-6
					break;
				case 7:
					switch(mode){
						case 1:
							drawClippedImage(g1, (screenWidth/2)-55, (screenHeight/2)-24,
									messagesImage,110,48,0, (1)*100);
							break;
						case 2:
							introX = (GameCanvas.screenWidth/2)-player.width/2;
							if(titleOffset < GameCanvas.screenHeight/2){ titleOffset +=4;
							}else{ introY -= 12; }
							
							drawLevelName(g1);
							break;
						case 3: 
							drawClippedImage(g1, (screenWidth/2)-55,(screenHeight/2)-48,
									 messagesImage,110,48,0,(1)*49);
							if(continues>0)
								drawClippedImage(g1,(screenWidth/2)-(75/2),GameCanvas.screenHeight-30,
										menuTextImage,75,20, 0,(0)*0);
							break;
					}
					break;
			}
			
			g1.setColor(0, 0, 0);
			
			// Modes 1 and 3 get 10 px black bars at top and bottom; mode 2 keeps the full-screen
			// level name.
			if(mode != 2){
				g1.fillRect(0, 0, screenWidth, 10);									//top bar
				g1.fillRect(0, screenHeight - 10, screenWidth, 10);	//bottom bar
			}
			
			// The SAVE softkey appears only in screenState 12, when saving is allowed, and for
			// currentLevel below 7.
			if(screenState == 12 && canSave && currentLevel < 7)
				drawChars(g1,"SAVE".toCharArray(),2,screenHeight-11);
			
			// Modes 1 and 2 show OK at the bottom right on every level. Mode 3 shows YES and NO
			// while continues remain, and OK once they run out.
			if(mode != 3){ if(currentLevel == 1)
					drawChars(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11);
				else
					drawChars(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11);
			}else if(mode==3){
				if(continues>0){
					drawChars(g1,"NO".toCharArray(),screenWidth-16,screenHeight-11); //Display "NO" bottom right
					drawChars(g1,"YES".toCharArray(),2,screenHeight-11); //Display "YES" bottom left
				}
				else
					drawChars(g1,"OK".toCharArray(),screenWidth-18,screenHeight-11); //Display "OK" bottom right
			}
			done = true;
		}catch(Exception e){ logMessage("Exception in levelScreens" + e.toString(), false); 
		mission.showError("Exception in levelScreens " + e.toString());
		}
		return done;
	}


    /**
     * Draws one frame for the current screenState. Returns true whenever the switch finishes without
     * an exception, whatever drawLevelText or drawLevelScreen returned.
     */
    public boolean drawGameFrame(Graphics g) {
                boolean state = false;
                if (backBuffer == null) {
                    // Created outside the try, so screenWidth and screenHeight must be set to positive
                    // sizes before the first call, or createImage throws to the caller.
                    backBuffer = Image.createImage(screenWidth , screenHeight);
                    backGraphics  = backBuffer.getGraphics();
                }
        try {
                switch(screenState) {
                case 9:
                        // Play frame order: clear, scroll, background tiles and stars, level rows,
                        // hero update and movement, spawning, the object lists, station and boss,
                        // boss death, level exit, pruning, shots, collisions, pickups, the ship,
                        // messages and the status bar. Later items draw on top of earlier ones.
                        backGraphics.setColor(0, 0, 0);
                        backGraphics.fillRect(0, 0, screenWidth , screenHeight);
                    //advance the background scroll
                        if (!waitingForKey && !messageShown) {
                            // Scroll per frame is 1 px on levels 1 and 2, 2 px on levels 3 to 7
                            // and 4 px on any other level. The scroll halts while the intro waits
                            // for a key or a message is up.
                            switch(currentLevel)
                            {
                                        case 1:{
                                                        frameCounter++;
                                                        break;
                                                 }
                                        case 2:{
                                                        frameCounter++;
                                                        break;
                                                 }
                                        case 3:{
                                                        frameCounter += 2;
                                                        break;
                                                 }
                                        case 4:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 5:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 6:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        case 7:{
                                                        frameCounter += 2;
                                                        break;
                                                }
                                        default:{
                                                        frameCounter += 4;
                                                        break;
                                                }

                            }
                        }
                        // frameCounter is the scroll and tileSize the divisor. drawLayerTiles
                        // draws nothing for levels other than 6, so this call mainly drives the
                        // level 6 walls.
                        int[] temp = getViewPortRange(0, frameCounter, tileSize);
                        drawLayerTiles(backGraphics, frameCounter, temp[0], temp[1], (byte)2, 0);
                        drawStars(backGraphics);
                        // Tile range for the object layer, with rowHeight used as the tile size
                        // and levelLength as the upper limit.
                        temp = getViewPortRangeClamped(levelLength, frameCounter, rowHeight);
                        // With rowHeight 320 and frameCounter 700, the rows are 1 to 3, drawn at y
                        // = 700 - 320 * row, that is 380, 60 and -260.
                        drawOtherObjects(backGraphics, frameCounter, temp[0], temp[1], 0);
                        // updateHero runs before movement, so a respawn in this frame places the
                        // ship before it moves.
                        updateHero();
                    // Ships 1 to 3 move 8, 6 or 4 px per frame. Left and right keep the ship
                    // within 1 px of the sides, up stops at y 21, and down stops 20 px above the
                    // bottom. Nothing moves while a message is up.
                    if (direction == -1 && player.x + player.width > 1 && !messageShown) {
                        switch (heroChoice) {
                            case 1: player.x -= 8; break;
                            case 2: player.x -= 6; break;
                            case 3: player.x -= 4; break;
                        }
                        if (player.x < 1) {
                            player.x = 1;
                        }

                    } else if (direction == 1 && player.x + player.width < screenWidth - 1 && !messageShown) {
                        switch (heroChoice) {
                            case 1: player.x += 8; break;
                            case 2: player.x += 6; break;
                            case 3: player.x += 4; break;
                        }
                        if (player.x + player.width >  screenWidth - 1) {
                            player.x = screenWidth - player.width - 1;
                        }
                    } else if (direction == -2 && player.y > 1 && !messageShown) {
                        switch (heroChoice) {
                            case 1: player.y -= 8; break;
                            case 2: player.y -= 6; break;
                            case 3: player.y -= 4; break;
                        }
                        if (player.y < 21) {
                            player.y = 21;
                        }

                    } else if (direction == 2 && player.y + player.height < screenHeight - 20 && !messageShown) {
                        // Moving down adds a fixed 4 px before the ship speed, so ships go down
                        // 12, 10 or 8 px per frame.
                        player.y += 4;
                        switch (heroChoice) {
                            case 1: player.y += 8; break;
                            case 2: player.y += 6; break;
                            case 3: player.y += 4; break;
                        }
                        if (player.y + player.height > screenHeight - 20) {
                            player.y = screenHeight - player.height - 20;
                        }

                    }
                    // Spawning stops while the station is docked, a message or boss is up, the
                    // level is cleared or the intro waits for a key.
                    if (!stationDocked && !messageShown && !bossActive && !Boss.levelCleared && !waitingForKey) {
                        spawnEnemies();
                    }

                    for (int i = 0; i < sprites.size(); ++i) {
                        currentEnemy = (Resources)sprites.elementAt(i);
                        // sprites are hidden once the level is cleared; the other three lists are
                        // emptied in that case anyway.
                        if (!currentEnemy.outOfBounds && !Boss.levelCleared) {
                            currentEnemy.draw2(backGraphics);
                        }

                    }

                    for (int i = 0; i < enemies.size(); ++i) {
                        currentEnemy = (Resources)enemies.elementAt(i);
                        if (!currentEnemy.outOfBounds) {
                            currentEnemy.draw2(backGraphics);
                        }

                    }

                    for (int i = 0; i < enemyMissiles.size(); ++i) {
                        currentEnemy = (Resources)enemyMissiles.elementAt(i);
                        if (!currentEnemy.outOfBounds) {
                            currentEnemy.draw2(backGraphics);
                        }

                    }

                    for (int i = 0; i < bombs.size(); ++i) {
                        currentEnemy = (Resources)bombs.elementAt(i);
                        if (!currentEnemy.outOfBounds) {
                            currentEnemy.draw2(backGraphics);
                        }

                    }

                    // The docked station is drawn only on level 1. Before docking it scrolls as
                    // row code 9 in drawOtherObjects.
                    if (stationDocked && currentLevel == 1) {
                        drawStation(backGraphics);
                    }

                    if (bossActive) {
                        boss.drawBoss(backGraphics);
                    }

                    // The explosion plays over 10 frames. The boss bonus then drops at the
                    // horizontal midpoint, y = 30: type 13 below the kill target on levels other
                    // than 7, and type 12 on level 7 when bossKills is 2 to 4.
                    if (bossExploding) {
                        boss.drawBoss(backGraphics);
                        Resources.drawExplosion(backGraphics, boss.x, boss.y, bossExplosionFrame);
                        ++bossExplosionFrame;
                        if (bossExplosionFrame > 10) {
                            bossExplosionFrame = 1;
                            bossExploding = false;
                            if (currentLevel != 7) {
                                if (bossKills < LevelData.killsNeeded[currentLevel]) {
                                    bonuses.addElement(new PowerUp(screenWidth / 2, 30, 15, 15, 0, false,  screenWidth,  screenHeight, 0, 1, (byte)13,this));
                                }
                            } else if (bossKills >= 2 && bossKills < 5) {
                                bonuses.addElement(new PowerUp(screenWidth / 2, 30, 15, 15, 0, false,  screenWidth,  screenHeight, 0, 1, (byte)12,this));
                            }
                        }
                    }
                    // This runs on every frame while the target is met, so every list except
                    // bonuses stays empty and messageChars stays 0 for the rest of the level.
                    if (bossKills >= LevelData.killsNeeded[currentLevel]) {
                        Boss.levelCleared = true;
                        messageChars = 0;
                        sprites.removeAllElements();
                        enemies.removeAllElements();
                        enemyMissiles.removeAllElements();
                        bombs.removeAllElements();
                        debris.removeAllElements();
                        bullets.removeAllElements();
                        Boss.moving = false;
                    }
                    // Level exit: once the level is cleared and the boss has stopped, auto fire
                    // turns off, frameCounter gains an extra step and the ship rises 4 px per
                    // frame. When it reaches y 1, the result screen (state 12) shows, currentTime
                    // stamps the end for the mission time, and saving is enabled.
                    if (Boss.levelCleared && !Boss.moving) {
                        player.autoFire = false;
                        ++frameCounter;
                        heroState = 1;
                        player.y -= 4;
                        if (player.y < 1) {
                            player.y = 1;
                        }
                        if (player.y < 2) {
                            if (currentLevel < 7) {
                            }
                            levelIndex=randomInt(1,59);
                            screenState = 12;
                            currentTime = System.currentTimeMillis();
                            canSave = true;
                            player.autoFire = true;
                        }
                    }
                    for (int i = 0; i < sprites.size(); ++i) {
                        currentEnemy = (Resources)sprites.elementAt(i);
                        if (currentEnemy.outOfBounds) {
                            // Removing while counting up means the element after a removed one is
                            // checked on a later frame rather than this one.
                            sprites.removeElement(currentEnemy);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < enemies.size(); ++i) {
                        currentEnemy = (Resources)enemies.elementAt(i);
                        if (currentEnemy.outOfBounds) {
                            enemies.removeElement(currentEnemy);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < enemyMissiles.size(); ++i) {
                        currentEnemy = (Resources)enemyMissiles.elementAt(i);
                        if (currentEnemy.outOfBounds) {
                            enemyMissiles.removeElement(currentEnemy);
                            System.gc();
                        }
                    }
                    for (int i = 0; i < bombs.size(); ++i) {
                        currentEnemy = (Resources)bombs.elementAt(i);
                        if (currentEnemy.outOfBounds) {
                            bombs.removeElement(currentEnemy);
                            System.gc();
                        }
                    }
                    /**
                     * access the level bullets
                     */
                    for (int i = 0; i < bullets.size(); i++) {
                        currentShot = (Explosion)bullets.elementAt(i);
                        if (!currentShot.outOfBounds) {
                            // Shots are drawn and pruned in separate passes before collisions. A
                            // shot that checkSpriteCollisions marks out of bounds therefore stays
                            // in the vector until the next frame's prune.
                            currentShot.draw(backGraphics);
                        }
                    }
                    for (int i = 0; i < bullets.size(); i++) {
                        currentShot = (Explosion)bullets.elementAt(i);
                        if (currentShot.outOfBounds) {
                            bullets.removeElement(currentShot);
                            System.gc();
                        }
                    }
                    // Collisions run after the enemies and shots are drawn, so hit flashes land on
                    // top of them.
                    checkSpriteCollisions(backGraphics);
                    /**
                     * draw the power-ups still on screen
                     */
                    for (int i = 0; i < bonuses.size(); i++) {
                        currentPowerUp = (PowerUp)bonuses.elementAt(i);
                        if (!currentPowerUp.outOfBounds) {
                            currentPowerUp.draw(backGraphics);
                        }
                    }
                    if (waitingForKey) {
                        switch (heroChoice) {
                            // Before the first key press, the ship is drawn as a still clip at its
                            // start position instead of through drawHero.
                            case 1: drawClippedImage(backGraphics, screenWidth / 2 - player.width / 2, screenHeight - player.height - 20, HeroShip.images[0], 26, 37, 0, 0); break;
                            case 2: drawClippedImage(backGraphics, screenWidth / 2 - player.width / 2, screenHeight - player.height - 20, HeroShip.images[0], 23, 32, 0, 36); break;
                            case 3: drawClippedImage(backGraphics, screenWidth / 2 - player.width / 2, screenHeight - player.height - 20, HeroShip.images[0], 24, 31, 0, 69); break;
                        }
                    } else {
                        if (!player.outOfBounds) {
                            player.drawHero(backGraphics);
                        }
                    }
                    // Both message kinds can be drawn in the same frame. The level intro uses
                    // currentLevel, and other messages use messageType.
                    if (waitingForKey) {
                        state = drawLevelText(backGraphics, currentLevel);
                    }
                    if (messageShown) {
                        state = drawLevelText(backGraphics, messageType);
                    }
                    // The status bar is drawn last so it sits over everything else.
                    drawStatusBar(backGraphics);
                    break;

                case 11:
                    // Mode 2 shows the next level's name after advancing.
                    state = drawLevelScreen(backGraphics, currentLevel, (byte)2);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;
                case 12:
                    // Mode 1 shows the summary once the ship has left a cleared level.
                    state = drawLevelScreen(backGraphics, currentLevel, (byte)1);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;
                case 13:
                    // Mode 3 shows game over.
                    state = drawLevelScreen(backGraphics, currentLevel, (byte)3);
                    if (!state) {
                        logMessage("Exception in levelScreens", false);
                    }
                    break;

            }
            // Reached whenever no exception was thrown, whatever the sub-call returned.
            state = true;
            System.gc();

        } catch (Exception e) {
                logMessage("Error PaintGame : " + e, true);
                mission.showError("Error PaintGame :" + e.toString());
        }
        // The buffer is copied even after an exception, showing whatever had been drawn by then.
        g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        return state;
        }

    /**
     * Returns the first and end tile index that cover the screen for a downward scroll. Example:
     * scrollX = 64, tileSize = 32, screenHeight = 320 gives {-3, 9}, covering y = -32 to y = 320
     * with one spare tile at each end. If scrollY is 0, the error is logged and {0, 0} is
     * returned, so nothing is drawn.
     */
    public int[] getViewPortRange(int bgLayer, int scrollX, int scrollY) {
        int  boffsetx = 0, boffsety = 0;
        int[] out = new int[2];
        try {
                // Division truncates toward zero: scroll 70 with tile 32 gives -70/32 = -2, so the
                // start is -3.
                boffsetx  =  -scrollX/scrollY - 1 ;
                boffsety   = (( -scrollX + screenHeight)/scrollY + 1) ;
                out[0] = boffsetx;
                out[1] = boffsety;
        }
        catch (Exception e) {
                logMessage("Error in getViewPorrt: " + e, true);
                mission.showError("Error in getViewPorrt " + e.toString());
        }
        return out;
    }


    /**
     * Only level 6 draws anything here: two 29x98 wall strips from baseWallImage, one on each
     * screen edge. Tile i sits at y = i * tileSize + scrollX.
     */
    public boolean drawLayerTiles(Graphics g, int scrollX, int startIndex, int endIndex, byte layer, int alpha) {
        boolean state = false;
        try {
                int i;
                // For levels other than 6 the loop only updates tileY.
                for (i = startIndex; i < endIndex; i++) {
                        if (currentLevel != 6) {
                                tileY= i * tileSize + scrollX;
                        } else {
                                if (!bossActive) {
                                    // Uses tileY left over from the previous tile, or from the
                                    // previous call, before it is recomputed below. boss must be
                                    // set on level 6 while no boss bonus is shown.
                                    bossDetonate= (tileY - boss.height);
                                }
                                if (!bossActive) {
                                    tileY= i * tileSize + scrollX;
                                } else {
                                    tileY= i * tileSize + scrollX;
                                }
                        }

                        switch (currentLevel) {
                                case 6:{
                                        // The left wall clip comes from source x 0 and the right
                                        // wall from x 30, each 29x98. This matches tileSize 98 on
                                        // level 6, so the strips join.
                                        drawClippedImage(g,0, tileY, baseWallImage, 29, 98, 0, 0);
                                        drawClippedImage(g,screenWidth -29,tileY, baseWallImage, 29, 98, 30, 0);
                                        // Touching either wall sets hitFlag to 1 only once,
                                        // until collisionDetected is cleared again.
                                        if (rectsOverlap(0, tileY, 29, 98, player.x, player.y, player.width, player.height) && !collisionDetected) {
                                            collisionDetected = true; hitFlag = 1;
                                        }
                                        if (rectsOverlap(screenWidth -29, tileY, 29, 98, player.x, player.y, player.width, player.height) && !collisionDetected) {
                                            collisionDetected = true; hitFlag = 1;
                                        }
                                         break;
                                }
                        }
                }
                state = true;

} catch ( Exception e ){
                logMessage("Error in displayLayer : " + e, true);
                mission.showError("Error in displayLayer " + e.toString());
}
return state;
}

/**
 * Like getViewPortRange but for a positive scroll, with the start held at 0 or more and the end
 * held at levelLength or less. Example: scrollX = 64, tileWidth = 32, screenHeight = 320 gives {1,
 * 13}, and levelLength = 10 cuts this to {1, 10}. If tileWidth is 0, the result is {0, 0}.
 */
public int[] getViewPortRangeClamped(int levelLength, int scrollX, int tileWidth) {
        int  boffsetx=0, boffsety=0;
        int[] out = new int[2];

        try {
                boffsetx  = (scrollX/tileWidth - 1) ;
                boffsety  = (((Math.abs(scrollX) + screenHeight)/tileWidth + 1)) ;
                if (boffsety > levelLength) {
                    boffsety = levelLength;
                }
                if (boffsetx < 0) {
                    boffsetx = 0;
                }
                out[0] = boffsetx;
                out[1] = boffsety;
        }
        catch (Exception e) {
                logMessage("Error in getViewPorrt: " + e, true);
                mission.showError("Error in getViewPorrt: " + e.toString());
        }
        return out;
}


  /*************************************************
   *
   * drawOtherObjects
   *
   **************************************************/
  public boolean drawOtherObjects(Graphics g, int endYPos, int startClipY,
                                  int endClipY, int offsetY)
  {
    // Walks rows startClipY to endClipY - 1 of levelData and acts on each code: 1 to 5 and 11
    // bring in the boss, 6 and 7 left and right laser bases, 8 a flash image that speeds the
    // scroll, 9 the station, 10 the door assembly; 0 and other codes draw nothing. Each object is
    // drawn at its row's rowY, which grows with frameCounter, so objects move down the screen.
    // Returns false on an exception.
    boolean done = false;

    try
    {
      for (int y = startClipY; y < endClipY; y++)
      {
        // uses the static row offset, not the parameter
        rowY = -GameCanvas.rowHeight * y + endYPos;

        switch (levelData[y])
        {
          // Codes 1 to 5 and 11 place the boss on this row, with its type set to the code. Once
          // boss.y reaches 20 the code is cleared to 0 so the boss is not placed again, and
          // bossActive is set. Code 11 uses x 25 instead of 40.
          case 1:
            boss.outOfBounds = false;
            // The boss follows its row until boss.y reaches 20.
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          case 2:
            boss.outOfBounds = false;
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          case 3:
            boss.outOfBounds = false;
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          case 4:
            boss.outOfBounds = false;
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          case 5:
            boss.outOfBounds = false;
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          case 6:
            // LASER BASE LEFT
            drawClippedImage(g, 22, rowY, closingDoors, 46, 37, 0, 90);
            // The laser base hit box is 46x37 at x 22; a crouching ship (during the grace period
            // after a respawn) passes through it.
            if (rectsOverlap(22, rowY, 46, 37, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            //-------------------------------
            // Collisions with Enemy flames
            //-------------------------------
            for (int u = 0; u < bullets.size(); u++)
            {
              // currentShot is a shared field used as scratch, so after the loop it refers to the last
              // bullet checked.
              currentShot = (Explosion)bullets.elementAt(u);

              // Live shots that touch the base are stopped and marked with an 11x11 flash from
              // imageIcon.
              if (!currentShot.outOfBounds)
              {
                // left base
                if (rectsOverlap(22, rowY, 46, 37, currentShot.x, currentShot.y, currentShot.width, currentShot.height))
                {
                  // remove enemy fire sprite
                  currentShot.outOfBounds = true;
                  drawClippedImage(g, currentShot.x, currentShot.y, imageIcon, 11, 11, 4, 0);
                }
              }
            }
            //-------
            // Laser
            //-------
            drawLaser(g, 64, rowY + 14, screenWidth - 68, 8);
            break;

          case 7:
            // LASER BASE RIGHT
            drawClippedImage(g, screenWidth - 68, rowY, closingDoors, 46, 37, 46, 90);
            if (rectsOverlap(screenWidth - 68, rowY, 46, 37, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            //-------------------------------
            // Collisions with Enemy flames
            //-------------------------------
            for (int u = 0; u < bullets.size(); u++)
            {
              currentShot = (Explosion)bullets.elementAt(u);

              if (!currentShot.outOfBounds)
              {
                // right base
                if (rectsOverlap(screenWidth - 68, rowY, 46, 37, currentShot.x, currentShot.y, currentShot.width, currentShot.height))
                {
                  // remove enemy fire sprite
                  currentShot.outOfBounds = true;
                  drawClippedImage(g, currentShot.x, currentShot.y, imageIcon, 11, 11, 4, 0);
                }
              }
            }
            //-------
            // Laser
            //-------
            drawLaser(g, 0, rowY + 14, screenWidth - 64, 8);
            break;

          case 8:
            drawClippedImage(g, 0, rowY - imageFlash.getHeight() + 10, imageFlash, imageFlash.getWidth(), imageFlash.getHeight(), 0, 0);
            // While this row is on screen it adds 2 more to frameCounter each frame, so the scroll
            // speeds up as the row passes.
            frameCounter = frameCounter + 2;
            break;

          case 9:
            // STATION CENTER
            //----------------------------
            // Station reached its resting row
            //----------------------------
            if (rowY - stationImage.getHeight() + 10 >= stationY)
            {
              // Once the station's top edge (rowY - height + 10) reaches stationY, the row code
              // is cleared and stationDocked is set, so this row is never drawn again.
              levelData[y] = 0;
              stationDocked = true;
            }
            if (!stationDocked)
            {
              if (!stationDestroyed)
              {
                // left leg
                drawClippedImage(g, 0, rowY - stationImage.getHeight() + 10, stationImage, 21, 151, 0, 0);
                // left body
                drawClippedImage(g, 21, rowY - stationImage.getHeight() + 10, stationImage, 48, 128, 44, 0);
                // right leg
                drawClippedImage(g, screenWidth - 22, rowY - stationImage.getHeight() + 10, stationImage, 21, 151, 22, 0);
                // right body
                drawClippedImage(g, screenWidth - 70, rowY - stationImage.getHeight() + 33, stationImage, 48, 128, 93, 0);
                // flashing lights
                if (flicker)
                {
                  // The lights are taken from player.images[0], the ship sheet, at source y 163
                  // and 171. flicker alternates between them every frame.
                  drawClippedImage(g, 48, rowY - stationImage.getHeight()/2 + 10, player.images[0], 75, 7, 0, 163);
                  flicker = false;
                }
                else
                {
                  drawClippedImage(g, 48, rowY - stationImage.getHeight()/2 + 12, player.images[0], 71, 1, 2, 171);
                  flicker = true;
                }
                //---------------------------
                // pass level flag to player
                //---------------------------
                if (stationState > 1)
                {
                  // A stationState of 2 or 3 is copied to player.levelFlag.
                  player.levelFlag = stationState;
                }
                //--------------------------------------
                // check if warning alarm / station exit
                //--------------------------------------
                if (player.y < (rowY - stationImage.getHeight()/2 + 5))
                {
                  // Passing above the station's middle sets stationState 2 and raises alarm; after
                  // that, key 9 in gameKey can set stationDestroyed.
                  stationState = 2;
                  alarm = true;
                }

                if (stationDestroyed)
                {
                  stationState = 0;
                }
              }
              else
              {
                // Twelve explosions cover the legs and bodies. After 10 frames the frame counter
                // resets and stationDocked clears.
                Resources.drawExplosion(g, 0, rowY - stationImage.getHeight()/2, stationExplosionFrame);
                Resources.drawExplosion(g, 0, (rowY - stationImage.getHeight()), stationExplosionFrame);
                Resources.drawExplosion(g, 0, (rowY - 65), stationExplosionFrame);
                Resources.drawExplosion(g, 21, (rowY - stationImage.getHeight()/2), stationExplosionFrame);
                Resources.drawExplosion(g, 21, (rowY - stationImage.getHeight()+ 10), stationExplosionFrame);
                Resources.drawExplosion(g, 21 , (rowY - 65), stationExplosionFrame);
                Resources.drawExplosion(g, screenWidth - 22, (rowY - stationImage.getHeight()/2), stationExplosionFrame);
                Resources.drawExplosion(g, screenWidth - 22, (rowY - stationImage.getHeight() + 10), stationExplosionFrame);
                Resources.drawExplosion(g, screenWidth - 22, (rowY - 65), stationExplosionFrame);
                Resources.drawExplosion(g, (screenWidth - 70), (rowY - stationImage.getHeight()/2), stationExplosionFrame);
                Resources.drawExplosion(g, (screenWidth - 70), (rowY - stationImage.getHeight() + 10), stationExplosionFrame);
                Resources.drawExplosion(g, (screenWidth - 70), (rowY - 65), stationExplosionFrame);

                stationExplosionFrame = stationExplosionFrame + 1;
                if (stationExplosionFrame > 10)
                {
                  stationExplosionFrame = 1;
                  stationDocked = false;
                }
              }
            }
            //------------------------
            // Collisions with player
            //------------------------
            if (rectsOverlap(0, rowY - stationImage.getHeight() + 10, 21, 151, player.x, player.y, player.width, player.height))
            {
              // The first contact sets collisionDetected, which blocks the other station boxes
              // until updateHero clears it.
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            if (rectsOverlap(21, rowY - stationImage.getHeight() + 10, 48, 128, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            if (rectsOverlap(screenWidth - 22, rowY - stationImage.getHeight() + 10, 21, 151, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            if (rectsOverlap(screenWidth - 70, rowY - stationImage.getHeight() + 33, 48, 128, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            break;

          // Door row: the sliding doors span from x 64 to screenWidth - 4. Sensor posts 40x46 at
          // both edges act as walls that hurt a ship which is not crouching.
          case 10:
            // DOOR ASSEMBLY
            drawDoor(g, 64, rowY, screenWidth - 68, 21);
            //--------------
            // door sensors
            //--------------
            // sensor A left
            drawClippedImage(g, 0, rowY, closingDoors, 40, 46, 0, 0);
            // sensor B right
            drawClippedImage(g, screenWidth - 40, rowY, closingDoors, 40, 46, 41, 0);
            //------------------------
            // Collisions with player
            //------------------------
            // sensor A left
            if (rectsOverlap(0, rowY, 40, 46, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            // sensor B right
            if (rectsOverlap(screenWidth - 40, rowY, 40, 46, player.x, player.y, player.width, player.height))
            {
              if (!collisionDetected)
              {
                if (!player.crouching)
                {
                  collisionDetected = true;
                  hitFlag = 1;
                }
              }
            }
            break;

          case 11:
            boss.outOfBounds = false;
            boss.setPosition(25, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              bossActive = true;
            }
            break;

          default:
            break;
        }//end switch
      }//end for loop

      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Error displayOtherObjects() : " + exc, true);
      mission.showError("Error displayOtherObjects()" + exc.toString());
    }

    return done;
  }//end displayOtherObjects()

	// LASER ANIMATION
  public boolean drawLaser(Graphics g, int x, int y, int width, int height)
  {
    // Laser cycle, counted in frames while a laser row is on screen. laserTimer counts up (paused
    // during messages), the beam switches on at 60 and off at 70, and then the count restarts, so
    // the beam shows for about 10 of every 70 counts. Both laser rows share laserTimer, so with
    // both visible it advances twice per frame. The on-screen test uses the static rowY of the row
    // being drawn.
    boolean done = false;

    try
    {
      //-------
      // timer
      //-------
      if (rowY  > 0  && rowY < screenHeight)
      {
        // halt timer if special event
        if (!messageShown)
        {
          laserTimer = laserTimer + 1;
        }

        if (laserTimer >= 60 && !laserOn)
        {
          laserOn = true;
        }
      }

      if (laserOn)
      {
        // The beam hurts only while it is on, through an 8 px tall box that matches the drawn
        // lines.
        if (rectsOverlap(x, y, width, height, player.x, player.y, player.width, player.height))
        {
          if (!collisionDetected)
          {
            if (!player.crouching)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
          }
        }
        // Eight 1 px lines form the beam, with the middle two brightest.
        g.setColor(0, 120, 255);
        g.fillRect(x, y, width, 1);

        g.setColor(0, 210, 255);
        g.fillRect(x, y + 1, width, 1);

        g.setColor(0, 252, 255);
        g.fillRect(x, y + 2, width, 1);

        g.setColor(255, 255, 255);
        g.fillRect(x, y + 3, width, 1);

        g.setColor(255, 255, 255);
        g.fillRect(x, y + 4, width, 1);

        g.setColor(0, 252, 255);
        g.fillRect(x, y + 5, width, 1);

        g.setColor(0, 210, 255);
        g.fillRect(x, y + 6, width, 1);

        g.setColor(0, 120, 255);
        g.fillRect(x, y + 7, width, 1);

        if (laserTimer >= 70)
        {
          laserTimer = 0;
          laserOn = false;
        }
      }
      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Err in laserAnim() : " + exc, true);
      mission.showError("Err in laserAnim() : " + exc.toString());
    }

    return done;
  }//end laserAnim()

	// DOOR ASSEMBLY ANIMATION
  public boolean drawDoor(Graphics g, int x1, int y, int x3, int y5)
  {
    // Door cycle driven by doorTimer, which counts frames while the row is on screen and no
    // message is up. At 10 both doors start sliding in; at offset 46 they stop and doorPhase picks
    // growing blast frames 1 to 8. Once doorTimer passes 56 they slide back to offset 2, and at 90
    // the cycle resets. Returns false on an exception.
    boolean done = false;

    try
    {
      //-------
      // timer
      //-------
      if (rowY  > 0  && rowY < screenHeight)
      {
        // halt timer if special event
        if (!messageShown)
        {
          doorTimer = doorTimer + 1;
        }

        if (doorTimer >= 10 && !doorOpening)
        {
          doorOpening = true;
          doorExtend = true;
        }
      }

      // While the doors move, the left one enters from x -36 by doorOffset, and the right one
      // mirrors it from screenWidth - 42.
      if (doorOpening)
      {
        //----------
        // Extended
        //----------
        if (doorExtend)
        {
          // door matrix left
          drawClippedImage(g, -36 + doorOffset, y + 14, closingDoors, 78, 21, 0, 47);
          // door matrix right
          drawClippedImage(g, screenWidth - 78 + 36 - doorOffset, y + 14, closingDoors, 78, 21, 0, 69);

          // pause animation during special events
          if (!messageShown)
          {
            // Opening moves 1 px per frame and pauses while a message is up.
            doorOffset = doorOffset + 1;
          }

          if (doorOffset > 46)
          {
            doorOffset = 46;
            switch(doorPhase)
            {
              case 1:
                drawClippedImage(g, screenWidth/2 - 2, y + 24 - 2, blastWallImage, 5, 5, 0, 72);
                break;

              case 2:
                drawClippedImage(g, screenWidth/2 - 5, y + 24 - 5, blastWallImage, 11, 12, 9, 69);
                break;

              case 3:
                drawClippedImage(g, screenWidth/2 - 6, y + 24 - 7, blastWallImage, 13, 14, 24, 68);
                break;

              case 4:
                drawClippedImage(g, screenWidth/2 - 8, y + 24 - 9, blastWallImage, 16, 18, 41, 66);
                break;

              case 5:
                drawClippedImage(g, screenWidth/2 - 8, y + 24 - 9, blastWallImage, 17, 18, 61, 66);
                break;

              case 6:
                drawClippedImage(g, screenWidth/2 - 9, y + 24 - 9, blastWallImage, 18, 19, 82, 65);
                break;

              case 7:
                drawClippedImage(g, screenWidth/2 - 10, y + 24 - 10, blastWallImage, 20, 20, 104, 65);
                break;

              case 8:
                drawClippedImage(g, screenWidth/2 - 10, y + 24 - 10, blastWallImage, 20, 21, 129, 65);
                break;

              default:
                break;

            } //end switch

            // pause animation during special events
            if (!messageShown)
            {
               doorPhase = doorPhase + 1;
            }

            if (doorTimer > 56)
            {
              doorExtend = false;
              doorPhase = 0;
            }
          }//end if door offset > 46
        }//end door extended
        //-----------
        // Closing
        //-----------
        else
        {
          // door matrix left
          drawClippedImage(g, -36 + doorOffset, y + 14, closingDoors, 78, 21, 0, 47);
          // door matrix right
          drawClippedImage(g, screenWidth - 78 + 36 - doorOffset, y + 14, closingDoors, 78, 21, 0, 69);
          // Closing also moves 1 px per frame, but unlike opening it is not paused by messages.
          doorOffset = doorOffset - 1;
          if (doorOffset < 2)
          {
            doorOffset = 2;
          }
        }//end door closing
        //------------
        // Collisions
        //------------
        if (rectsOverlap(-36 + doorOffset, y + 10, 78, 21, player.x, player.y, player.width, player.height))
        {
          if (!collisionDetected)
          {
            if (!player.crouching)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
          }
        }
        if (rectsOverlap((screenWidth - 78 + 36 - doorOffset), y + 10, 78, 21, player.x, player.y, player.width, player.height))
        {
          if (!collisionDetected)
          {
            if (!player.crouching)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
          }
        }
        //-------------------------------
        // Collisions with Enemy flames
        //-------------------------------
        for (int u = 0; u < bullets.size(); u++)
        {
          currentShot = (Explosion)bullets.elementAt(u);

          if (!currentShot.outOfBounds)
          {
            // left door
            if (rectsOverlap(-36 + doorOffset, y + 10, 78, 21, currentShot.x, currentShot.y, currentShot.width, currentShot.height))
            {
              // remove enemy fire sprite
              currentShot.outOfBounds = true;
              drawClippedImage(g, currentShot.x, currentShot.y, imageIcon, 11, 11, 4, 0);
            }
            // right door
            if (rectsOverlap(screenWidth - 78 + 36 - doorOffset, y + 10, 78, 21, currentShot.x, currentShot.y, currentShot.width, currentShot.height))
            {
              // remove enemy fire sprite
              currentShot.outOfBounds = true;
              drawClippedImage(g, currentShot.x, currentShot.y, imageIcon, 11, 11, 4, 0);
            }
          }
        }

        //------
        // doors
        //------
        if (doorTimer >= 90)
        {
          // At 90 the doors return to the idle pose until the count reaches 10 again.
          doorTimer = 0;
          doorOpening = false;
          doorOffset = 0;
        }
      }
      else
      {
        // door matrix left
        drawClippedImage(g, -34, y + 14, closingDoors, 78, 21, 0, 47);
        // door matrix right
        drawClippedImage(g, screenWidth - 78 + 36 - 2, y + 14, closingDoors, 78, 21, 0, 69);
      }
      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Err in doorAnim() : " + exc, true);
      mission.showError("doorAnim() " + exc.toString());
    }

    return done;
  }

	// STATION CONJUNCTION ANIMATION
  public boolean drawStation(Graphics g)
  {
    // Draws the docked station fixed at stationY. The two body halves bob within offsets 1 to 24,
    // starting at 0 and 24 so they move out of step, and the lights alternate each frame. Once
    // stationDestroyed is set, twelve explosions play for 10 frames before stationDocked clears.
    // It also checks the ship against both bodies and raises the alarm. Returns false on an
    // exception.
    boolean done = false;

    try
    {
      // Each offset turns at 1 and 24: below 2 it starts rising, and above 23 it starts falling.
      if (bobOffsetA < 2) bobUpA = true;
      if (bobOffsetA > 23) bobUpA = false;
      if (bobUpA)
      {
        bobOffsetA = bobOffsetA + 1;
      }
      else bobOffsetA = bobOffsetA - 1;

      if (bobOffsetB < 2) bobUpB = true;
      if (bobOffsetB > 23) bobUpB = false;
      if (bobUpB)
      {
        bobOffsetB = bobOffsetB + 1;
      }
      else bobOffsetB = bobOffsetB - 1;
      // Station animation rendering
      if (!stationDestroyed)
      {
        // left leg
        drawClippedImage(g, 0, stationY, stationImage, 21, 151, 0, 0);
        // left body
        drawClippedImage(g, 21, stationY + bobOffsetA, stationImage, 48, 128, 44, 0);
        // right leg
        drawClippedImage(g, screenWidth - 22, stationY, stationImage, 21, 151, 22, 0);
        // right body
        drawClippedImage(g, screenWidth - 70, stationY + bobOffsetB, stationImage, 48, 128, 93, 0);
        // flashing lights
        if (flicker)
        {
          drawClippedImage(g, 48, screenHeight/2, player.images[0], 75, 7, 0, 163);
          flicker = false;
        }
        else
        {
          drawClippedImage(g, 48, screenHeight/2 + 2, player.images[0], 71, 1, 2, 171);
          flicker = true;
        }
      }
      else
      {
        Resources.drawExplosion(g, 0, stationY + 20, stationExplosionFrame);
        Resources.drawExplosion(g, 0, stationY + 50, stationExplosionFrame);
        Resources.drawExplosion(g, 0, stationY + stationImage.getHeight() - 65, stationExplosionFrame);
        Resources.drawExplosion(g, 21, stationY + bobOffsetA, stationExplosionFrame);
        Resources.drawExplosion(g, 21, (stationY + bobOffsetA + 40), stationExplosionFrame);
        Resources.drawExplosion(g, 21 , (stationY + stationImage.getHeight() - 65), stationExplosionFrame);
        Resources.drawExplosion(g, screenWidth - 22, stationY , stationExplosionFrame);
        Resources.drawExplosion(g, screenWidth - 22, (stationY + 50), stationExplosionFrame);
        Resources.drawExplosion(g, screenWidth - 22, (stationY + stationImage.getHeight() - 65), stationExplosionFrame);
        Resources.drawExplosion(g, (screenWidth - 70), (stationY + bobOffsetB + 30), stationExplosionFrame);
        Resources.drawExplosion(g, (screenWidth - 70), (stationY + bobOffsetB + 40), stationExplosionFrame);
        Resources.drawExplosion(g, (screenWidth - 70), (stationY + stationImage.getHeight() - 65), stationExplosionFrame);

        stationExplosionFrame = stationExplosionFrame + 1;
        // After ten explosion frames stationExplosionFrame wraps to 1 and stationDocked is cleared.
        if (stationExplosionFrame > 10)
        {
          stationExplosionFrame = 1;
          stationDocked = false;
        }
      }

      //------------
      // Collisions
      //------------
      if (rectsOverlap(player.x, player.y, player.width, player.height, 21, stationY + bobOffsetA, 48, 128))
      {
        if (!collisionDetected)
        {
          if (!player.crouching)
          {
            // While the player's flame is visible, the contact sets no hitFlag. In both cases the
            // flame is cleared and currentEnemy.dead is set.
            if (!player.flameVisible)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
            player.flameVisible = false;
            currentEnemy.dead = true;
          }
        }
      }
      //---------------------------
      // pass level flag to player
      //---------------------------
      if (stationState > 1)
      {
        player.levelFlag = stationState;
      }
      //--------------------------------------
      // check if warning alarm / station exit
      //--------------------------------------
      if (player.y < (screenHeight/2) && stationDocked)
      {
        // Unlike the scrolling station in case 9, the alarm here also needs stationDocked.
        stationState = 2;
        alarm = true;
      }

      if (stationDestroyed)
      {
        stationState = 0;
      }
      //------------
      // Collisions
      //------------
      if (rectsOverlap(player.x, player.y, player.width, player.height, screenWidth - 70, stationY + bobOffsetB, 48, 128))
      {
        if (!collisionDetected)
        {
          if (!player.crouching)
          {
            if (!player.flameVisible)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
            player.flameVisible = false;
            currentEnemy.dead = true;
            // enemyKills counts only contacts with the right body.
            enemyKills++;
          }
        }
      }

      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Err in stationAnim() : " + exc, true);
      mission.showError("stationAnim()" + exc.toString());
    }

    return done;
  }//end stationAnim()

  /**
   * Draws 15 white pixels at random positions on each call, so the field twinkles instead of
   * scrolling. Level 6 and levels outside 1 to 7 get none. Returns false on an exception.
   */
  public boolean drawStars(Graphics g)
  {
    boolean done = false;

    try
    {
      switch(currentLevel)
      {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
          for (int idx = 0; idx < 15; idx++)
          {
            g.setColor(255, 255, 255);
            g.fillRect(randomInt(1, screenWidth), randomInt(1, screenHeight), 1, 1);
          }
          break;

        default:
          break;
      }
      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Err in displayBgLayer2() : " + exc, true);
      mission.showError("displayBgLayer2 " + exc.toString());
    }

    return done;
  }

  /**
   * Draws the score at the bottom left and one 9 px life icon per energy point from x 97 (six
   * icons span 97 to 151). The ammo icon and count appear at the right while ammo is above 0.
   * Returns false on an exception.
   */
  public boolean drawStatusBar(Graphics g)
  {
    boolean done = false;

    try
    {
      //------
      // Score
      //------
      drawChars(g, "SCORE".toCharArray(), 5, screenHeight - 12);
      drawChars(g, String.valueOf(score).toCharArray(), 45 , screenHeight - 12);
      //--------
      // Energy
      //--------
      for (int idx = 1; idx < energy + 1; idx++)
      {
        drawClippedImage(g, 88 + (idx * 9), screenHeight - 12, imageIcon, 9, 10, 25, 7);
      }
      //------
      // Ammo
      //------
      if (ammo > 0)
      {
        drawClippedImage(g, screenWidth - 20, screenHeight - 12, imageIcon, 9, 9, 35, 8);
        drawChars(g, String.valueOf(ammo).toCharArray(), screenWidth - 9, screenHeight - 12);
      }

      done = true;
    }
    catch(Exception exc)
    {
      logMessage("Err in statusBar :" + exc, true);
      mission.showError("statusBar" + exc.toString());
    }

    return done;
  }



    // Hero handler - after a hit takes a life and respawns the player, or ends the game
    public boolean updateHero() {
        // Runs once per play frame. It ends crouching after 50 frames, and once a hit has shown
        // for 10 frames it takes a life and respawns the ship, or switches to game over at 0
        // lives. Returns false on an exception.
        boolean ok = false;
        try {
            // after 50 frames the crouch state ends
            if (player.crouching) crouchTimer++;
            // crouchTimer only advances while crouching, so the flag drops on the 51st crouching
            // frame. Respawn resets crouchTimer before setting crouching; otherwise crouching would
            // end on the next frame.
            if (crouchTimer > 50) player.crouching = false;
            // Pre-increment: hitFrames counts calls made while collisionDetected is set, so a
            // life is lost on the 11th such call. Calls with the flag clear leave it unchanged.
            if (collisionDetected && ++hitFrames > 10) {
                energy--;
                // flameVisible absorbs the next contact: while it is set, the collision checks
                // skip setting a hit, and then they clear it.
                player.flameVisible = true;
                // A lost life drops the weapon back to level 1.
                player.weaponLevel = 1;
                // On game over, hitFrames and collisionDetected stay set. Each further call
                // decrements energy again and re-sets screenState to 13.
                if (energy <= 0) {
                    // GAME OVER: energy depleted
                    screenState = 13;
                } else {
                    // Respawn: player repositioned at center bottom
                    hitFrames = 0;
                    collisionDetected = false;
                    // A respawn restores 10 health and returns the ship to its start position with
                    // crouching set, which makes the collision checks ignore it.
                    heroHealth = 10;
                    player.outOfBounds = false;
                    player.frameIndex = 0;
                    player.x = screenWidth / 2 - 10;
                    player.y = screenHeight - 60;
                    crouchTimer = 0;
                    player.crouching = true;
                }
            }
            ok = true;
        } catch (Exception e) {
            logMessage("Error hero handler : " + e, true);
            mission.showError("hero handler" + e.toString());
        }
        return ok;
    }


    // Enemy weapon handler - spawns the enemies of the current level
    // currentLevel (1-7) selects the level's spawn logic; enemySpawns counts every spawn
    public boolean spawnEnemies() {
        // Returns false only when an exception was caught. Examples are an ArithmeticException
        // from frameCounter % screenHeight while screenHeight is 0, or an IOException from
        // Image.createImage in level 7. A currentLevel outside 1-7 spawns nothing and returns true.
        boolean ok = false;
        try {
            hitCount = randomInt(1, 165);
            // roll is drawn from 5 to 10, which is exactly the range every spawn test below
            // accepts.
            int roll = randomInt(5, 10);
            byte type = 1;
            int spawnX = 0;

            switch (currentLevel) {
                case 1:
                    if (frameCounter == (screenHeight * 5)) {
                    }
                    // Level 1 phases, measured in screen heights of frameCounter (with a 320 px
                    // height: 1280, 1600, 1920). Up to 4 heights spawn types 1 or 2. Between 4 and
                    // 5 the type stays at 1. From 5 to 6 the scanning-station message is raised
                    // unless a message was dismissed. From 6 on, types 1 to 4 spawn.
                    if (frameCounter <= (screenHeight * 4)) {
                        type = (byte) randomInt(1, 2);
                    } else if (frameCounter >= (screenHeight * 5) && frameCounter <= (screenHeight * 6)) {
                        // While messageShown is false, messageChars, textX and textY are
                        // reset on every call in this window.
                        if (!messageShown) {
                            messageChars = 0;
                            textX = 0;
                            textY = 0;
                        }

                        if (!messageDismissed) {
                            messageShown = true;
                            messageType = 12;
                        }
                    } else if (frameCounter >= (screenHeight * 6) && stationDestroyed) {
                        type = (byte) randomInt(1, 4);
                        if (frameCounter >= (screenHeight * 6) && (frameCounter <= (screenHeight * 7))) {
                        }
                    } else if (frameCounter >= (screenHeight * 6)) {
                        // Only reached when stationDestroyed is false, because the stationDestroyed branch
                        // above is tested first.
                        messageShown = false;
                        type = (byte) randomInt(1, 4);
                    }
                    // At most one spawn every 10 frames, and none while bossActive is set.
                    if (roll >= 5 && roll <= 10 && !bossActive && (frameCounter % 10) == 0) {
                        // Spawn zones rotate through four horizontal quarters via spawnZone.
                        // With screenWidth 240 the X ranges are 20-60, 60-120, 120-180 and
                        // 180-215. spawnZone must stay 1-4: any other value leaves spawnX at 0
                        // and never advances.
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 6, type, this));
                        // enemySpawns counts every object added, of any kind, across all levels.
                        enemySpawns++;
                    }

                    // The level 1 missile stream starts after seven screen heights, and only once
                    // the station is destroyed.
                    if (frameCounter >= (screenHeight * 7) && stationDestroyed) {
                        int kind = 6;
                        // Until missileXPicked is set, missileX is rerolled on every call. missileXPicked
                        // only turns true at a multiple of screenHeight, so the first missile
                        // waits for one.
                        if (!missileXPicked) {
                            missileX = randomInt(25, screenWidth - 25);
                        }
                        // At most three missiles live at once, since a new one is allowed while
                        // size is 0-2. The missile is added before missileX is repicked below, so the
                        // frame that picks a new point still drops at the old one.
                        if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 10) == 0 && missileXPicked) {
                            enemyMissiles.addElement(new Resources(missileX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                            enemySpawns++;
                        }

                        // pick a new drop position once every screenHeight frames
                        if ((frameCounter % screenHeight) == 0) {
                            missileX = randomInt(25, screenWidth - 25);
                            // missileXPicked is never cleared in this method. Once it is set, missileX
                            // changes only here.
                            missileXPicked = true;
                        }
                    }

                    break;

                // Level 2 spawns types 3 or 4, adding type 5 after four screen heights, every 20
                // frames. sprites.size() <= 7 still allows an add at 7, so up to 8 can be alive at
                // once.
                case 2:
                    if (frameCounter <= (4 * screenHeight)) {
                        type = (byte) randomInt(3, 4);
                    } else if (frameCounter >= (4 * screenHeight)) {
                        type = (byte) randomInt(3, 5);
                    }
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, type, this));
                        enemySpawns++;
                    }

                    int kind = 6;
                    if (!missileXPicked) {
                        missileX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 20) == 0 && missileXPicked) {
                        enemyMissiles.addElement(new Resources(missileX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                        enemySpawns++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        missileX = randomInt(25, screenWidth - 25);
                        missileXPicked = true;
                    }
                    break;

                // Level 3 keeps one large sprite at a time, alternating type 8 and type 9 between
                // the left and right edges. Small enemies join from four screen heights on, along
                // with the missile stream.
                case 3:
                    // one large sprite at a time, alternating sides
                    if (sprites.size() < 1) {
                        if (alternateSide) {
                            sprites.addElement(new Resources(0, (-60), 33, 70, 0, false, screenWidth, screenHeight, 0, 1, (byte) 8, this));
                            enemySpawns++;
                            alternateSide = false;
                        } else {
                            sprites.addElement(new Resources((screenWidth - 25), (-60), 25, 71, 0, false, screenWidth, screenHeight, 0, 1, (byte) 9, this));
                            enemySpawns++;
                            alternateSide = true;
                        }
                    }
                    kind = 5;
                    if (roll >= 5 && roll <= 10 && enemies.size() <= 2 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (4))) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind, this));
                        enemySpawns++;
                    }

                    int kind2 = 6;
                    if (!missileXPicked) {
                        missileX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 20) == 0 && missileXPicked) {
                        enemyMissiles.addElement(new Resources(missileX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind2, this));
                        enemySpawns++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        missileX = randomInt(25, screenWidth - 25);
                        missileXPicked = true;
                    }
                    break;

                // Level 4 keeps one type 7 enemy at a time, spawned every 10 frames, plus up to 5
                // type 11 sprites every 20 frames after two screen heights.
                case 4:
                    int  x = 7;
                    if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        enemySpawns++;
                    }
                    x = 11;
                    // Both spawns here advance the same spawnZone rotation, so consecutive
                    // objects of either kind land in successive zones.
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 4 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (2))) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) x, this));
                        enemySpawns++;
                    }
                    break;

                // Level 5 works as level 4, plus the missile stream every 10 frames.
                case 5:
                    x = 7;
                    if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        enemySpawns++;
                    }
                    x = 11;
                    if (roll >= 5 && roll <= 10 && sprites.size() <= 4 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * (2))) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        enemySpawns++;
                    }

                    kind2 = 6;
                    if (!missileXPicked) {
                        missileX = randomInt(25, screenWidth - 25);
                    }
                    if (roll >= 5 && roll <= 10 && (enemyMissiles.size() <= 2) && (frameCounter % 10) == 0 && missileXPicked) {
                        enemyMissiles.addElement(new Resources(missileX, (-10), 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) kind2, this));
                        enemySpawns++;
                    }

                    // pick a new drop position once every screenHeight frames
                    if ((frameCounter % screenHeight) == 0) {
                        missileX = randomInt(25, screenWidth - 25);
                        missileXPicked = true;
                    }

                    if (frameCounter > (screenHeight * 6)) {
                    }
                    break;

                // Level 6 has up to 2 type 7 enemies every 30 frames and type 5 sprites after ten
                // screen heights. Between five and nine heights there are single objects of types
                // 14 and 15, and after nine heights wall bombs appear.
                case 6:
                    x = 7;
                    if (roll >= 5 && roll <= 10 && enemies.size() < 2 && (frameCounter % 30) == 0) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                        enemySpawns++;
                    }

                    x = 5;
                    if (roll >= 5 && roll <= 10 && sprites.size() < 2 && !bossActive && (frameCounter % 20) == 0 && frameCounter > (screenHeight * (10))) {
                        switch (spawnZone) {
                            case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                            case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                            case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                            case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                        }
                        sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 2, (byte) x, this));
                        enemySpawns++;
                    }

                    if (frameCounter > (screenHeight * (5)) && frameCounter < (screenHeight * (9))) {
                        if (enemyMissiles.size() < 1) {
                            // Types 14 and 15 are never killed by contact or by shots, and shots
                            // that hit them are not used up.
                            enemyMissiles.addElement(new Resources(29, 29, 0, 16, 0, false, screenWidth, screenHeight, 0, 2, (byte) 14, this));
                            enemySpawns++;
                        }
                        if (sprites.size() < 1) {
                            sprites.addElement(new Resources((screenWidth - 29 - 30), 29, 0, 16, 0, false, screenWidth, screenHeight, 0, 2, (byte) 15, this));
                            enemySpawns++;
                        }
                    }

                    if (frameCounter > (screenHeight * (9))) {
                        // one at a time, alternating sides
                        if (bombs.size() < 1) {
                            if (alternateSide) {
                                // Wall bombs (types 12 and 13) appear one at a time, alternating
                                // between the left and right edges.
                                bombs.addElement(new Resources(0, (-16), 46, 16, 0, false, screenWidth, screenHeight, 0, 0, (byte) 12, this));
                                enemySpawns++;
                                alternateSide = false;
                            } else {
                                bombs.addElement(new Resources((screenWidth - 46), (-16), 46, 16, 0, false, screenWidth, screenHeight, 0, 0, (byte) 13, this));
                                enemySpawns++;
                                alternateSide = true;
                            }
                        }
                    }
                    break;

                case 7: // level 7: boss stages, selected by bossKills
                    // On level 7, spawnZone advances on every call, not only when something
                    // spawns.
                    switch (spawnZone) {
                        case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                        case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                        case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                        case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                    }
                    // Stage by bossKills: each stage loads the boss image slots it needs, clears
                    // most of the others, then spawns its own mix of types.
                    if (bossKills == 0) {
                        if (Boss.bossImages[0] == null) {
                            Boss.bossImages[0] = Image.createImage("/Boss1.png");
                        }
                        if (Boss.bossImages[5] == null) {
                            Boss.bossImages[5] = Image.createImage("/light.png");
                        }
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        kind2 = randomInt(3, 4);
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) kind2, this));
                            enemySpawns++;
                        }
                    }
                    if (bossKills == 1) {
                        if (Boss.bossImages[0] == null) {
                            Boss.bossImages[0] = Image.createImage("/Boss1.png");
                        }
                        if (Boss.bossImages[5] == null) {
                            Boss.bossImages[5] = Image.createImage("/light.png");
                        }
                        Resources.images[3] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        // Picks type 4 or 11 with even odds.
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 11;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) x, this));
                            enemySpawns++;
                        }
                    }
                    if (bossKills == 2) {
                        if (Boss.bossImages[2] == null) {
                            Boss.bossImages[2] = Image.createImage("/Boss5.png");
                        }

                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 11;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 5, (byte) x, this));
                            enemySpawns++;
                        }

                        x = 7;
                        if (roll >= 5 && roll <= 10 && enemies.size() < 1 && (frameCounter % 10) == 0) {
                            switch (spawnZone) {
                                case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                                case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                                case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                                case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                            }
                            enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                            enemySpawns++;
                        }
                    }


                    if (bossKills == 3) {
                        if (Boss.bossImages[3] == null) {
                            Boss.bossImages[3] = Image.createImage("/Boss1.png");
                        }

                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[4] = null;
                        Boss.bossImages[5] = null;
                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 4;
                        } else {
                            x = 5;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 3, (byte) x, this));
                            enemySpawns++;
                        }

                        x = 7;
                        if (roll >= 5 && roll <= 10 && enemies.size() < 2 && (frameCounter % 10) == 0) {
                            switch (spawnZone) {
                                case 1: spawnX = randomInt(20, screenWidth / 4); spawnZone++; break;
                                case 2: spawnX = randomInt((screenWidth / 4), (screenWidth / 2)); spawnZone++; break;
                                case 3: spawnX = randomInt((screenWidth / 2), ((3 * screenWidth) / 4)); spawnZone++; break;
                                case 4: spawnX = randomInt(((3 * screenWidth) / 4), screenWidth - 25); spawnZone = 1; break;
                            }
                            enemies.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 1, (byte) x, this));
                            enemySpawns++;
                        }
                    }

                    if (bossKills == 4) {
                        Resources.images[3] = null;
                        Boss.bossImages[0] = null;
                        Boss.bossImages[1] = null;
                        Boss.bossImages[2] = null;
                        Boss.bossImages[3] = null;
                        Boss.bossImages[5] = null;
                        if (Boss.bossImages[4] == null) {
                            Boss.bossImages[4] = Image.createImage("/Boss5.png");
                        }

                        x = randomInt(1, 2);
                        if (x == 2) {
                            x = 5;
                        } else {
                            x = 11;
                        }
                        if (roll >= 5 && roll <= 10 && sprites.size() <= 7 && !bossActive && (frameCounter % 20) == 0 && frameCounter >= (screenHeight * 1)) {
                            sprites.addElement(new Resources(spawnX, -10, 14, 18, 0, false, screenWidth, screenHeight, 0, 3, (byte) x, this));
                            enemySpawns++;
                        }
                    }
                break;

            }
            ok = true;
        } catch (Exception e) {
            logMessage("Exception in Enemy Weapon Handler" + e.toString(), false);
            mission.showError("Weapon Handler " + e.toString());
        }
        return ok;
    }




/**
 * Runs all of a frame's collision checks: the player and friendly shots against each enemy list
 * through checkBulletCollisions, then pickups, the ship against the boss, friendly shots against
 * the boss, and enemy shots against the player. Returns false on an exception.
 */
public boolean checkSpriteCollisions(Graphics g)
  {
    boolean done = false;
    try {
      checkBulletCollisions(g, this.sprites);
      checkBulletCollisions(g, this.enemies);
      checkBulletCollisions(g, this.enemyMissiles);
      checkBulletCollisions(g, this.bombs);
      // A pickup needs an overlap, no hit in progress, and the bonus still live.
      for (int n = 0; n < this.bonuses.size(); n++) {
        this.currentPowerUp = ((PowerUp)this.bonuses.elementAt(n));
        // Only powerUpType 1..13 and 25 are collected; values 14..24 are skipped by this test.
        if ((rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, this.currentPowerUp.x, this.currentPowerUp.y, this.currentPowerUp.width, this.currentPowerUp.height)) && (!this.collisionDetected) && (!this.currentPowerUp.outOfBounds) && (((this.currentPowerUp.powerUpType < 14) || (this.currentPowerUp.powerUpType == 25))))
        {
          if ((this.currentPowerUp.powerUpType >= 14) && (this.currentPowerUp.powerUpType == 25)) {}
          // Types 1 to 4 set weapon levels 2 to 5; 5 adds health; 6 adds a life; 7 a bomb; 8 the
          // absorbing flame; 9 to 13 and 25 add points, with 13 also giving a life and 25 a star.
          // Several types also add a follow-up PowerUp of types 14 to 21 at the same spot, which
          // the test above never collects.
          switch (this.currentPowerUp.powerUpType) {
          case 1:
            this.player.weaponLevel = 2;
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              messageType = 20;
              heroState = 1;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 2:
            this.player.weaponLevel = 3;
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 21;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 3:
            this.player.weaponLevel = 4;
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 22;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 4:
            this.player.weaponLevel = 5;
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 23;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 5:
            // heroHealth is a byte, so the sum stops at 127 instead of wrapping negative.
            heroHealth = (byte)Math.min(heroHealth + 10, 127);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 24;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 6:
            energy = (byte)(energy + 1);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 25;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            if (!extraLifeGiven)
              this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)20, this));
            break;
          case 7:
            ammo = (byte)(ammo + 1);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 26;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            if (!extraBombGiven)
              this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)21, this));
            break;
          case 8:
            this.player.flameVisible = true;
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 27;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            break;
          case 9:
            // Points through addScore: type 9 gives 50, 10 gives 250, 11 gives 1000, 12 gives
            // 2500, 13 gives 5000 and 25 gives 25.
            addScore((byte)19);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 28;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)14, this));
            break;
          case 10:
            addScore((byte)20);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 29;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)15, this));
            break;
          case 11:
            addScore((byte)21);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 30;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)16, this));
            break;
          case 12:
            addScore((byte)22);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 31;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)17, this));
            break;
          case 13:
            addScore((byte)23);
            energy = (byte)(energy + 1);
            if (pickupTipShown[this.currentPowerUp.powerUpType] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 32;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[this.currentPowerUp.powerUpType] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)18, this));
            break;
          case 25:
            addScore((byte)25);
            // pickupTipShown has 15 slots (0..14), so type 25 uses slot 14; indexing by powerUpType here
            // would throw.
            if (pickupTipShown[14] == 0)
            {
              messageShown = true;
              heroState = 1;
              messageType = 33;
              messageChars = 0;
              textX = 0;
              textY = 0;
              pickupTipShown[14] = 1;
            }
            this.starsCollected = (this.starsCollected + 1);
            this.bonuses.addElement(new PowerUp(this.currentPowerUp.x, this.currentPowerUp.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)19, this));
          }

          // Marked out of bounds so it is collected once and stops drawing.
          this.currentPowerUp.outOfBounds = true;
        }
      }

      // Touching the boss counts as a hit unless the flame absorbs it. Crouching, a cleared level
      // or a hidden boss ignore the contact.
      if ((rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, this.boss.x, this.boss.y, this.boss.width, this.boss.height)) && (!Boss.levelCleared) && (!this.collisionDetected) && (!this.boss.outOfBounds) && (!this.player.crouching)) {
        if (!this.player.flameVisible) {
          this.collisionDetected = true;
          hitFlag = 1;
        }
        this.player.flameVisible = false;
      }
      for (int n = 0; n < this.bullets.size(); n++) {
        this.currentShot = ((Explosion)this.bullets.elementAt(n));
        // Friendly shots (types 1 to 7 and 20) hit the boss through a box widened 10 px to the
        // right. A type 20 shot keeps going after the hit.
        if ((!this.currentShot.outOfBounds) && ((this.currentShot.type <= 7) || (this.currentShot.type == 20)) && (rectsOverlap(this.currentShot.x, this.currentShot.y, this.currentShot.width + 10, this.currentShot.height, this.boss.x, this.boss.y, this.boss.width, this.boss.height)) && (!Boss.levelCleared) && (!this.boss.outOfBounds) && ((this.currentShot.type <= 7) || (this.currentShot.type == 20)))
        {
          if (this.currentShot.type != 20)
            this.currentShot.outOfBounds = true;
          drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 3, 2, 0, 0);
          drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 11, 11, 4, 0);
          drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 8, 16, 16, 0);
          // Type 2 deals 2 damage; the others deal 1.
          switch (this.currentShot.type) {
          case 1:
            bossDamage++;
            break;
          case 2:
            bossDamage += 2;
            break;
          case 3:
          case 4:
            bossDamage++;
            break;
          case 5:
          case 6:
          case 7:
            bossDamage++;
            break;
          case 20:
            bossDamage++;
            break;
          case 27:
            bossDamage++;
          }

          int i1 = 0;

          // hits needed to bring the boss down, by boss type
          switch (this.boss.type) {
          case 1:
            i1 = 40;
            break;
          case 2:
            i1 = 45;
            break;
          case 3:
            i1 = 50;
            break;
          case 4:
            i1 = 55;
            break;
          case 5:
            i1 = 60;
            break;
          case 11:
            i1 = 65;
            break;
          default:
            i1 = 40;
          }

          // The boss dies once damage passes its threshold, e.g. 41 hits for type 1. The death
          // adds a boss kill, starts the explosion and hides the boss.
          if (bossDamage > i1) {
            this.bossActive = false;
            bossKills++;
            bossExploding = true;
            this.boss.frameIndex = 1;
            // XOR with itself zeroes the damage for the next boss.
            bossDamage = (byte)(bossDamage ^ bossDamage);
            this.boss.outOfBounds = true;
          }
        }

        // Enemy shots against the player. A shot is skipped if it is friendly, already spent, not
        // overlapping, or if a hit is already in progress or the ship is crouching.
        if ((this.currentShot.outOfBounds) || (this.currentShot.type <= 7) || (this.currentShot.type == 27) || (!rectsOverlap(this.currentShot.x, this.currentShot.y, this.currentShot.width, this.currentShot.height, this.player.x, this.player.y, this.player.width, this.player.height)) || (this.collisionDetected) || (this.player.crouching))
          continue;
        if (!this.player.flameVisible) {
          this.player.animTicks = 0;
          this.player.frameIndex = 4;
          switch (this.currentShot.type) {
          case 23:
            // Types 23 and 24 take 2 health, and type 25 takes 3.
            heroHealth = (byte)(heroHealth - 2);
            break;
          case 24:
            heroHealth = (byte)(heroHealth - 2);
            break;
          case 25:
            heroHealth = (byte)(heroHealth - 3);
            break;
          }

          // Contact ends the run only once heroHealth is zero or below. Types other than 23..25
          // take nothing off but still reach this check.
          if (heroHealth <= 0) {
            this.collisionDetected = true;
            hitFlag = 1;
          }
        }
        this.player.flameVisible = false;
        // Types 20 and 27 are not used up by hitting the player.
        if ((this.currentShot.type == 20) || (this.currentShot.type == 27))
          continue;
        this.currentShot.outOfBounds = true;
      }

      done = true;
    }
    catch (Exception e) {
      logMessage("Error SpriteCollision:" + e, true);
      this.mission.showError("SpriteCollision:" + e.toString());
    }
    return done;
  }

  /**
   * For each object in targets, checks first the player's contact and then every friendly shot.
   * Kills add to enemyKills and to three drop counters: every 5th kill drops a star (type 25),
   * every 17th a score pickup of type 9 to 12, and every 11th a pickup whose type is hitFlag.
   * Enemy shots are then tested against the player. Returns false on an exception.
   */
  public boolean checkBulletCollisions(Graphics g, Vector targets)
  {
    int hitX = 0;
    int hitY = 0;
    int hitWidth = 0;
    int hitHeight = 0;
    boolean done = false;
    try {
      for (int i2 = 0; i2 < targets.size(); i2++) {
        this.currentEnemy = ((Resources)targets.elementAt(i2));

        hitX = this.currentEnemy.x;
        hitY = this.currentEnemy.y;
        hitWidth = this.currentEnemy.width;
        // The hit box is trimmed 7 px in height. The trimmed box is also used for shot
        // hits and as the drop point for bonuses.
        hitHeight = this.currentEnemy.height - 7;
        if (rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, hitX, hitY, hitWidth, hitHeight)) {
          // A contact kills the object unless it is type 14 or 15, and it counts toward the kill
          // rate either way. The flame absorbs the hit to the player.
          if ((!this.currentEnemy.dead) && (!this.collisionDetected) && (!this.player.crouching)) {
            if (!this.player.flameVisible) {
              this.collisionDetected = true;
              hitFlag = 1;
            }
            this.player.flameVisible = false;
            if ((this.currentEnemy.type != 14) && (this.currentEnemy.type != 15)) {
              this.currentEnemy.dead = true;
            }
            enemyKills++;
          }
        }

        for (int i3 = 0; i3 < this.bullets.size(); i3++) {
          this.currentShot = ((Explosion)this.bullets.elementAt(i3));
          // Friendly shots are types 1 to 7, 20 and 27, and their box is widened 10 px to the
          // right.
          if ((!this.currentShot.outOfBounds) && ((this.currentShot.type <= 7) || (this.currentShot.type == 20) || (this.currentShot.type == 27)) && (rectsOverlap(this.currentShot.x, this.currentShot.y, this.currentShot.width + 10, this.currentShot.height, hitX, hitY, hitWidth, hitHeight)) && (!this.currentEnemy.dead)) {
            // Points are added on every hit, not only on kills, using the target's type.
            addScore(this.currentEnemy.type);
            // Damage per hit: 1 for types 1 to 4, 2 for 5 to 7, 5 for 20 and 10 for 27.
            switch (this.currentShot.type) {
            case 1:
              this.currentEnemy.damage++;
              break;
            case 2:
              this.currentEnemy.damage++;
              break;
            case 3:
            case 4:
              this.currentEnemy.damage++;
              break;
            case 5:
            case 6:
              this.currentEnemy.damage += 2;
              break;
            case 7:
              this.currentEnemy.damage += 2;
              break;
            case 20:
              this.currentEnemy.damage += 5;
              break;
            case 27:
              this.currentEnemy.damage += 10;
            }

            if ((this.currentEnemy.type != 14) && (this.currentEnemy.type != 15)) {
              // hitPoints is the hit threshold and damage what the shots have dealt. With hitPoints 3,
              // the object dies on the third type-1 hit, or on the second type-5 hit (2+2 >= 3).
              if (this.currentEnemy.hitPoints <= this.currentEnemy.damage) {
                this.currentEnemy.dead = true;
                enemyKills++;
                starDropKills++;
                powerUpDropKills++;
                bonusDropKills++;
              }
              else {
                drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 3, 2, 0, 0);
                drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 11, 11, 4, 0);
                drawClippedImage(g, this.currentShot.x, this.currentShot.y, imageIcon, 8, 16, 16, 0);
                this.currentEnemy.flipped = true;
              }
            }
            if (starDropKills == 5) {
              starDropKills = 0;
              // Drops are allowed while frameCounter <= 5 screen heights (1600 at height 320), on
              // any currentLevel other than 1, or when spawnOverride is set.
              if ((frameCounter <= screenHeight * 5) || (currentLevel != 1) || (this.spawnOverride)) {
                this.bonuses.addElement(new PowerUp(hitX, hitY, 15, 15, 0, false, screenWidth, screenHeight, 0, 3, (byte)25, this));
              }
            }
            if (bonusDropKills == 17) {
              bonusDropKills = 0;
              if ((frameCounter <= screenHeight * 5) || (currentLevel != 1) || (this.spawnOverride)) {
                this.bonuses.addElement(new PowerUp(hitX, hitY, 15, 15, 0, false, screenWidth, screenHeight, 0, 1, (byte)randomInt(9, 12), this));
              }
            }
            if (powerUpDropKills == 11) {
              // hitFlag grows by one after every 11th kill, so drops move through types 1, 2, 3
              // and on until a player hit resets it to 1. Above 11, no pickup drops. At weapon
              // level 5 only types above 4 drop.
              if (hitFlag <= 11) {
                if (this.player.weaponLevel < 5) {
                  if ((frameCounter <= screenHeight * 5) || (currentLevel != 1) || (this.spawnOverride)) {
                    this.bonuses.addElement(new PowerUp(hitX, hitY, 15, 15, 0, false, screenWidth, screenHeight, 0, 2, hitFlag, this));
                  }
                }
                else if ((hitFlag > 4) && 
                  (((frameCounter <= screenHeight * 5) || (currentLevel != 1) || (this.spawnOverride))))
                  this.bonuses.addElement(new PowerUp(hitX, hitY, 15, 15, 0, false, screenWidth, screenHeight, 0, 2, hitFlag, this));
              }
              hitFlag = (byte)(hitFlag + 1);
              powerUpDropKills = 0;
            }
            // Types 20 and 27 pass through, and shots that hit types 14 and 15 are not used up.
            if ((this.currentShot.type != 20) && (this.currentShot.type != 27) && (this.currentEnemy.type != 14) && (this.currentEnemy.type != 15))
              this.currentShot.outOfBounds = true;
          }
          if ((this.currentShot.outOfBounds) || (this.currentShot.type <= 7) || (this.currentShot.type == 27) || (!rectsOverlap(this.currentShot.x, this.currentShot.y, this.currentShot.width, this.currentShot.height, this.player.x, this.player.y, this.player.width, this.player.height)) || (this.collisionDetected) || (this.player.crouching))
            continue;
          if (!this.player.flameVisible) {
            // Each enemy shot here costs 1 health; at 0 or below it becomes a full hit.
            heroHealth = (byte)(heroHealth - 1);
            this.player.animTicks = 0;
            this.player.frameIndex = 4;
            if (heroHealth <= 0) {
              this.collisionDetected = true;
              hitFlag = 1;
            }
          }
          this.player.flameVisible = false;
          if ((this.currentShot.type == 20) || (this.currentShot.type == 27) || (this.currentEnemy.type == 14) || (this.currentEnemy.type == 15))
            continue;
          this.currentShot.outOfBounds = true;
        }

      }

      done = true;
    }
    catch (Exception e) {
      System.out.println("Exception in  enemy Collision" + e);
      done = false;
    }
    return done;
  }

  /**
   * Adds the points for a type code; unlisted codes, including 7 and 8, give 80. It is called with
   * enemy types on each shot hit and with codes 19 to 25 for pickups.
   */
  public void addScore(byte type)
  {
    switch (type) {
    case 1:
      score += 25;
      break;
    case 2:
      score += 50;
      break;
    case 3:
      score += 100;
      break;
    case 4:
      score += 200;
      break;
    case 9:
      score += 75;
      break;
    case 13:
      score += 100;
      break;
    case 16:
      score += 75;
      break;
    case 18:
      score += 75;
      break;
    case 5:
      score += 80;
      break;
    case 12:
      score += 80;
      break;
    case 14:
      score += 80;
      break;
    case 17:
      score += 80;
      break;
    case 6:
      score += 100;
      break;
    case 10:
      score += 100;
      break;
    case 15:
      score += 80;
      break;
    case 19:
      score += 50;
      break;
    case 11:
      score += 200;
      break;
    case 25:
      score += 25;
      break;
    case 20:
      score += 250;
      break;
    case 21:
      score += 1000;
      break;
    case 22:
      score += 2500;
      break;
    case 23:
      score += 5000;
      break;
    case 7:
    case 8:
    default:
      score += 80;
    }
  }

  /**
   * Tests whether two half-open rectangles overlap: they are apart when, on either axis, neither
   * start lies inside the other's span. (0,0,10,10) and (10,0,5,5) only touch at x 10, so they do
   * not overlap; (0,0,10,10) and (5,5,10,10) do overlap.
   */
  public boolean rectsOverlap(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2)
  {
    boolean overlap = false;

    if ((((x2 < x1) || (x2 >= x1 + width1)) && ((x1 < x2) || (x1 >= x2 + width2))) || (((y2 < y1) || (y2 >= y1 + height1)) && ((y1 < y2) || (y1 >= y2 + height2))))
    {
      return overlap;
    }

    overlap = true;

    return overlap;
  }

  /**
   * Routes each key by screenState: the menu and settings handlers, a back key on the info
   * screens, story paging, and gameKey for the play and result states. In this class, codes 21 and
   * -21 act as the left softkey and 22 and -22 as the right.
   */
  public void keyPressed(int keyCode) {
  try {
    switch (screenState) {
    case 2:
      // The handlers return false only when they caught an exception; the state is then set back
      // to the same screen.
      if (mainMenuSelect(keyCode) == false)
        screenState = 2;
      repaint();
      break;
    case 3:
      if (settingsSelect(keyCode) == false)
        screenState = 3;
      repaint();
      break;
    case 4:
      // Help and about return to the menu on the right softkey.
      if ((keyCode == 22) || (keyCode == -22))
        screenState = 2;
      repaint();
      break;
    case 5:
      if ((keyCode == 22) || (keyCode == -22))
        screenState = 2;
      repaint();
      break;
    case 6:
      if ((keyCode == 22) || (keyCode == -22)) {
        screenState = 2;
        // Leaving the score table closes the store that menuOptions opened.
        recordStore.closeRecordStore();
      }
      // The left softkey resets the three score records.
      if ((keyCode == 21) || (keyCode == -21))
        resetSaveData();
      repaint();
      break;
    case 7:
      // Other keys return at once; the repaint thread redraws anyway.
      if ((keyCode != 22) && (keyCode != -22))
        return;
      screenState = 2;
      break;
    case 8:
      heroSelect(keyCode);
      break;
    case 10:
      if (continueSelect(keyCode) != false) break;
      screenState = 10;
      break;
    case 9:
    case 11:
    case 12:
    case 13:
      if (gameKey(keyCode) != false) break;
      screenState = 9;
      break;
    case 14:
      // Keys are ignored while loading.
      break;
    case 15:
      switch (keyCode) {
      case KEY_NUM2:
      case -1:
      case 1:
        // storyPage stays within 1..3. Keys KEY_NUM2/-1/1 move up and KEY_NUM8/-6/6 move down.
        if ((storyPage <= 1)) break;
        storyPage -= 1;
        break;
      case KEY_NUM8:
      case -6:
      case 6:
        if ((storyPage >= 3)) break;
        storyPage += 1;
        break;
      case -22:
      case 22:
        // Confirming sets loadAction 6 and moves to state 14. No repaint is requested for
        // this state.
        loadAction = 6;
        screenState = 14;
      }

      break;
    default:
      // States 16 and 17 arrive here.
      if (gameKey(keyCode) == false)
        screenState = 9;
      repaint();
    }
    return;
  }
  catch (Exception e) {
    logMessage("Exception in keyPressed" + e.toString(), true);
    this.mission.showError("keyPressed" + e.toString());
    e.printStackTrace(); } 
  }


    /**
     * Returns false only when handling threw. The error is logged and shown.
     */
    public boolean mainMenuSelect(int code) {
        boolean handled = true;
        try {
            switch(code) {
                case -21:
                case 21:
                case KEY_NUM5:
                    menuOptions();
                    break;
                case -6:
                case 6:
                case KEY_NUM8:
                    // Down wraps past the end to 0 when CONTINUE exists, otherwise to 1, skipping
                    // the empty entry; up wraps the other way to the last entry. Both directions
                    // restart the highlight animation.
                    menuEntry++;
                    menuDirty = true;
                    if (gameInProgress && menuEntry >= Vars.menuItems.length) {
                        menuEntry = 0;
                    } else if (!gameInProgress && menuEntry >= Vars.menuItems.length) {
                        menuEntry = 1;
                    }
                    break;
                case -1:
                case 1:
                case KEY_NUM2:
                    menuEntry--;
                    menuDirty = true;
                    if (gameInProgress && menuEntry < 0) {
                        menuEntry = Vars.menuItems.length - 1;
                    } else if (!gameInProgress && menuEntry < 1) {
                        menuEntry = Vars.menuItems.length - 1;
                    }
                    break;
            }
            // The FIRE game key also selects, in addition to the fixed codes.
            if (code == fireKeyCode) {
                menuOptions();
            }
        } catch (Exception e) {
            logMessage("Exception in mainMenuSelect" + e.toString(), false);
            mission.showError("mainMenuSelect" + e.toString());
            handled = false;
        }
        return handled;
    }

    /**
     * Handles the ship selection screen. Confirm resets the level and starts loading it (state 14,
     * loadAction 0). If storytellerImage is already held, the game images are taken as present and
     * play or the level 1 intro starts at once. Returns false only on an exception.
     */
    public boolean heroSelect(int keyCode) {
        boolean handled = true;
        try {
            switch(keyCode) {
                case -21:
                case 21:
                case KEY_NUM5:
                    screenState = 14;
                    loadAction = 0;
                    // The load counter and bar length restart, so paint waits for a complete load.
                    loadedImageCount = 0;
                    loadBarLength = 17;
                    resetLevel();
                    if (storytellerImage != null) {
                        // Level 1 opens with the scrolling name (state 16); other levels go
                        // straight to play.
                        if (currentLevel == 1) {
                            screenState = 16;
                            introX = screenWidth / 2 - player.width / 2;
                            introY = screenHeight - player.height - 20;
                            titleOffset = 0;
                        } else {
                            screenState = 9;
                        }
                    }
                    break;
                case -6:
                case 6:
                case KEY_NUM8:
                    // heroChoice cycles 1 to 3 in both directions, and HeroShip.spriteSet moves in
                    // step with it.
                    if ((heroChoice + 1) > 3) {
                        HeroShip.spriteSet = 1;
                        heroChoice = 1;
                    } else {
                        HeroShip.spriteSet++;
                        heroChoice++;
                    }
                    heroPreviewReady = false;
                    heroStatsReady = false;
                    break;
                case -1:
                case 1:
                case KEY_NUM2:
                    if ((heroChoice - 1) == 0) {
                        HeroShip.spriteSet = 3;
                        heroChoice = 3;
                    } else {
                        HeroShip.spriteSet--;
                        heroChoice--;
                    }
                    heroPreviewReady = false;
                    heroStatsReady = false;
                    break;
            }
        } catch (Exception e) {
            logMessage("Exception in heroselect" + e.toString(), false);
            mission.showError("heroselect" + e.toString());
            handled = false;
        }
        return handled;
    }

    /**
     * Handles the settings screen. Up and down do nothing; confirm toggles the selected setting,
     * and back returns to the menu. Returns false only on an exception.
     */
    public boolean settingsSelect(int keyCode) {
        boolean handled = true;
        try {
            switch(keyCode) {
                case -6:
                case 6:
                case KEY_NUM8:
                    break;
                case -1:
                case 1:
                case KEY_NUM2:
                    break;
                case -21:
                case 21:
                case KEY_NUM5:
                    if (settingsSelection == 0) {
                        // Auto fire and manualFire are kept opposite, so key 5 fires only while
                        // auto fire is off.
                        player.autoFire = !player.autoFire;
                        if (player.autoFire) {
                            manualFire = false;
                        } else {
                            manualFire = true;
                        }
                    } else if (settingsSelection == 1) {
                        // settingsSelection 1 toggles sound. Any other index leaves the settings
                        // unchanged.
                        soundEnabled = !soundEnabled;
                    }
                    break;
                case -22:
                case 22:
                    screenState = 2;
                    break;
                default:
                    logMessage("Improper key pressed", false);
            }
        } catch (Exception e) {
            logMessage("Exception in settingsSelect" + e.toString(), false);
            mission.showError("settingsSelect" + e.toString());
            handled = false;
            e.printStackTrace();
        }
        return handled;
    }

    /**
     * Menu navigation in state 10. It wraps through every entry including 0, and a wrap does not
     * set menuDirty, so the highlight appears without the shrink animation. Returns false only on
     * an exception.
     */
    public boolean continueSelect(int keyCode) {
        boolean handled = true;
        try {
            switch(keyCode) {
                case -6:
                case 6:
                case KEY_NUM8:
                    if (menuEntry >= Vars.menuItems.length - 1) {
                        menuEntry = 0;
                    } else {
                        menuEntry++;
                        menuDirty = true;
                    }
                    break;
                case -1:
                case 1:
                case KEY_NUM2:
                    if (menuEntry <= 0) {
                        menuEntry = Vars.menuItems.length - 1;
                    } else {
                        menuEntry--;
                        menuDirty = true;
                    }
                    break;
                case -21:
                case 21:
                case KEY_NUM5:
                    menuOptions();
                    break;
            }
            if (keyCode == fireKeyCode) {
                menuOptions();
            }
        } catch (Exception e) {
            logMessage("Exception in continueSelect" + e.toString(), false);
            mission.showError("continueSelect" + e.toString());
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }

    /**
     * Handles keys in play and on the result screens. In state 9 any key except the right softkey
     * ends the intro wait. Direction keys steer unless heroState is 1, which the message and
     * level-exit code set. Softkeys act by screenState. Returns false only on an exception.
     */
    public boolean gameKey(int keyCode) {
        boolean handled = true;
        try {
            if (screenState == 9 && waitingForKey && keyCode != 22 && keyCode != -22) {
                waitingForKey = false;
            }
            switch(keyCode) {
                case -6:
                case 6:
                case KEY_NUM8:
                    if (heroState != 1) {
                        direction = 2;
                        player.frameIndex = 0;
                    }
                    break;
                case -5:
                case 5:
                case KEY_NUM6:
                    if (heroState != 1) {
                        direction = 1;
                        player.frameIndex = 1;
                    }
                    break;
                case -1:
                case 1:
                case KEY_NUM2:
                    if (heroState != 1) {
                        direction = -2;
                        player.frameIndex = 0;
                    }
                    break;
                case -2:
                case 2:
                case KEY_NUM4:
                    if (heroState != 1) {
                        direction = -1;
                        player.frameIndex = 1;
                    }
                    break;
                case KEY_NUM1:
                    if (ammo > 0) {
                        // A bomb adds a type 20 shot to bullets and uses one ammo. Type 20 passes
                        // through enemies and deals 5 damage to each one it hits.
                        bullets.addElement(new Explosion(player.x + 5, player.y - 30, 5, 10, 0, false, screenWidth, screenHeight, 0, -5, (byte) 20, this));
                        ammo--;
                    }
                    break;
                case KEY_NUM9:
                    if (alarm) {
                        stationDestroyed = true;
                    }
                    break;
                case -22:
                case 22:
                    switch(screenState) {
                        case 9:
                            // The right softkey in play pauses to the menu through the loading
                            // state.
                            loadAction = 3;
                            menuDirty = true;
                            screenState = 14;
                            gameInProgress = true;
                            menuEntry = 0;
                            break;
                        case 11:
                            // From the level name (state 11), resetLevel clears the previous
                            // level's state before play starts.
                            resetLevel();
                            if (storytellerImage != null) {
                                screenState = 9;
                            } else {
                                loadAction = 0;
                            }
                            break;
                        case 12:
                            if (currentLevel < 7) {
                                unloadImages();
                                scrollY = screenHeight - 20;
                                heroState = 0;
                                // currentLevel rises only after unloadImages, which releases
                                // images by the current level.
                                currentLevel++;
                                // More than 30 stars earn one extra life, and the count is reset
                                // only when the life is given.
                                if (starsCollected > 30) {
                                    energy++;
                                    starsCollected = 0;
                                }
                                // loadAction 7 then loads the new level's images and shows its
                                // name.
                                loadAction = 7;
                                screenState = 14;
                                introY = screenHeight - player.height - 20;
                                titleOffset = 0;
                            } else {
                                // After level 7 the game ends: all lists are emptied, the menu
                                // images come back and the score is checked against the table.
                                unloadImages();
                                sprites.removeAllElements();
                                enemies.removeAllElements();
                                enemyMissiles.removeAllElements();
                                bombs.removeAllElements();
                                debris.removeAllElements();
                                bullets.removeAllElements();
                                stars.removeAllElements();
                                bonuses.removeAllElements();
                                loadMenuImages();
                                heroState = 0;
                                introY = screenHeight - player.height - 20;
                                titleOffset = 0;
                                // If the record store cannot be opened, screenState is left unchanged
                                // and no high score check happens.
                                if (initSaveData()) {
                                    // A score above any stored one opens the name form; otherwise
                                    // the menu returns without CONTINUE.
                                    if (checkHighScore()) {
                                        showHighScoreForm();
                                        // The store is opened again so the table has a handle in
                                        // state 6.
                                        initSaveData();
                                        screenState = 6;
                                    } else {
                                        screenState = 2;
                                        gameInProgress = false;
                                        menuEntry = 1;
                                    }
                                }
                            }
                            break;
                        case 13:
                            unloadImages();
                            loadMenuImages();
                            // Game over also restores the menu images and checks the score against
                            // the table.
                            if (initSaveData()) {
                                if (checkHighScore()) {
                                    showHighScoreForm();
                                    initSaveData();
                                    screenState = 6;
                                } else {
                                    screenState = 2;
                                    gameInProgress = false;
                                    menuEntry = 1;
                                }
                            }
                            break;
                        case 17:
                            screenState = 9;
                            break;
                        default:
                    }
                    break;
                case -21:
                case 21:
                    switch(screenState) {
                        case 12:
                            if (canSave && currentLevel != 7) {
                                // The save stores the next level, so loading resumes there with
                                // the current score, lives, bombs and weapon.
                                saveGame(currentLevel + 1, score, energy, ammo, player.weaponLevel);
                                canSave = false;
                                repaint();
                            }
                            break;
                        case 13:
                            if (continues > 0) {
                                continues--;
                                // Accepting a continue restarts the current level with score 0, 5
                                // bombs, weapon 1 and 6 lives.
                                setNewGame(currentLevel);
                                screenState = 9;
                            }
                            break;
                        case 14:
                            screenState = 9;
                            break;
                    }
                    break;
                case KEY_POUND:
                    // The pound key closes any message except type 12, which only key 0 closes.
                    // Both keys resume steering by clearing heroState and restart the text cursor.
                    if (messageShown && messageType != 12) {
                        messageShown = false;
                        messageDismissed = true;
                        heroState = 0;
                        messageChars = 0;
                        textX = 0;
                        textY = 0;
                    }
                    break;
                case KEY_NUM0:
                    if (messageShown && messageType == 12) {
                        messageShown = false;
                        messageDismissed = true;
                        heroState = 0;
                        messageChars = 0;
                        textX = 0;
                        textY = 0;
                        // Dismissing message type 12 also sets stationState to 3.
                        stationState = 3;
                    }
                    break;
                case KEY_NUM5:
                    if (manualFire) {
                        player.firePending = true;
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            logMessage("Exception in gameKey" + e.toString(), false);
            mission.showError("gameKey" + e.toString());
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }

    /**
     * Releasing any direction key stops movement, whichever key set it.
     */
    public void keyReleased(int keyCode) {
        switch(keyCode) {
            case -6:
            case -5:
            case -2:
            case -1:
            case 1:
            case 2:
            case 5:
            case 6:
            case KEY_NUM2:
            case KEY_NUM4:
            case KEY_NUM6:
            case KEY_NUM8:
                direction = 0;
                player.frameIndex = 0;
                break;
        }
    }

    /**
     * Holding 5 keeps firing while auto fire is off.
     */
    public void keyRepeated(int keyCode) {
        switch(keyCode) {
            case KEY_NUM5:
                if (manualFire) {
                    player.firePending = true;
                }
                break;
        }
    }

    /**
     * Acts on menuEntry: 0 resumes (loadAction 1), 1 starts a new game through the story, 2 loads
     * the save, 3 opens settings, 4 the score table, 5 help, 6 about, and 7 or any other value
     * exits. Returns false only on an exception.
     */
    public boolean menuOptions() {
        boolean handled = true;
        try {
            switch(menuEntry) {
                case 4:
                    // The store is opened before state 6, because paintHighScore reads from it.
                    initSaveData();
                    screenState = 6;
                    repaint();
                    break;
                case 0:
                    loadAction = 1;
                    // Resetting lastFrameTime on resume starts the mission time afresh.
                    lastFrameTime = System.currentTimeMillis();
                    screenState = 14;
                    repaint();
                    break;
                case 6:
                    screenState = 5;
                    repaint();
                    break;
                case 2:
                    heroState = 0;
                    loadAction = 0;
                    screenState = 14;
                    loadChosen = true;
                    repaint();
                    break;
                case 1:
                    // New game: level 1 state, 2 continues, ship 1 and empty lists, all set before
                    // the story pages.
                    setNewGame(1);
                    heroState = 0;
                    continues = 2;
                    extraLifeGiven = false;
                    extraBombGiven = false;
                    storyPage = 1;
                    // heroChoice and HeroShip.spriteSet are reset together so the selection screen
                    // starts on ship 1.
                    heroChoice = 1;
                    HeroShip.spriteSet = 1;
                    sprites.removeAllElements();
                    enemies.removeAllElements();
                    enemyMissiles.removeAllElements();
                    bombs.removeAllElements();
                    debris.removeAllElements();
                    bullets.removeAllElements();
                    stars.removeAllElements();
                    bonuses.removeAllElements();
                    loadAction = 5;
                    screenState = 14;
                    repaint();
                    break;
                case 3:
                    screenState = 3;
                    repaint();
                    break;
                case 5:
                    screenState = 4;
                    repaint();
                    break;
                case 7:
                    System.gc();
                    mission.exitApp();
                    break;
                default:
                    System.gc();
                    mission.exitApp();
            }
        } catch (Exception e) {
            logMessage("Exception in menuOptions" + e.toString(), true);
            mission.showError("menuOptions " + e.toString());
            handled = false;
        }
        return handled;
    }

    /**
     * Starts a level fresh: score 0, 5 bombs, weapon 1, 6 lives, the level reset and its layout
     * loaded, tips suppressed and messages cleared. Used both for a new game and for continues.
     * Returns false on an exception.
     */
    public boolean setNewGame(int newLevel) {
        boolean v = true;
        try {
            scrollY = screenHeight - 20;
            levelFinished = false;
            loadAction = 0;
            score = 0;
            ammo = 5;
            player.weaponLevel = 1;
            // Must be set before resetLevel below, which loads the layout for the current level.
            currentLevel = newLevel;
            player.isExploding = true;
            resetLevel();
            // Lives are restored after resetLevel, which does not touch them, so a new game and a
            // continue both start with 6.
            energy = 6;
            for (int i = 0; i < 15; i++) {
                pickupTipShown[i] = 1;
            }
            int i = 0;
            // Sprites in these four vectors are flagged out of bounds instead of removed, so the
            // objects stay in their vectors. Every element must be a Resources, or the cast throws
            // and the method returns false. The public currentEnemy field serves as the loop variable
            // and is left pointing at the last element visited.
            while (i < sprites.size()) {
                currentEnemy = (Resources) sprites.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < enemies.size()) {
                currentEnemy = (Resources) enemies.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < enemyMissiles.size()) {
                currentEnemy = (Resources) enemyMissiles.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < bombs.size()) {
                currentEnemy = (Resources) bombs.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            debris.removeAllElements();
            bullets.removeAllElements();
            stars.removeAllElements();
            bonuses.removeAllElements();
            messageShown = false;
            messageDismissed = false;
            bossDamage = 0;
        } catch (Exception e) {
            logMessage("Error in setNewGame : " + e, true);
            mission.showError("setNewGame " + e.toString());
            v = false;
        }
        return v;
    }

    /**
     * Resets per-level state: health 10, scroll 0, hits, boss and station flags, kill statistics,
     * the player at the bottom centre, the intro wait, messages and the object lists, then loads
     * the level layout. Score, energy, ammo and weapon level are left alone, so callers set them
     * around this call. Returns false on an exception.
     */
    public boolean resetLevel() {
        boolean validState = true;
        try {
            heroHealth = 10;
            frameCounter = 0;
            hitFrames = 0;
            collisionDetected = false;
            player.outOfBounds = false;
            player.frameIndex = 0;
            player.isExploding = true;
            player.x = screenWidth / 2 - 10;
            // With a 30 px ship and a 342 px height, the start y is 292.
            player.y = screenHeight - player.height - 20;
            // The scroll stays frozen until the first key press clears this flag in gameKey.
            waitingForKey = true;
            bossDamage = 0;
            Boss.levelCleared = false;
            stationDocked = false;
            stationDestroyed = false;
            alarm = false;
            bossActive = false;
            bossKills = 0;
            boss.outOfBounds = true;
            hitCount = 0;
            bonusTimer = 0;
            bonusCount = 0;
            bossWarning = false;
            explosionTimer = 0;
            enemyKills = 0;
            enemySpawns = 0;
            int i = 0;
            while (i < sprites.size()) {
                currentEnemy = (Resources) sprites.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < enemies.size()) {
                currentEnemy = (Resources) enemies.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < enemyMissiles.size()) {
                currentEnemy = (Resources) enemyMissiles.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            i = 0;
            while (i < bombs.size()) {
                currentEnemy = (Resources) bombs.elementAt(i);
                currentEnemy.outOfBounds = true;
                i++;
            }
            debris.removeAllElements();
            bullets.removeAllElements();
            stars.removeAllElements();
            bonuses.removeAllElements();
            messageChars = 0;
            textX = 0;
            textY = 0;
            loadLevelLayout(currentLevel);
        } catch (Exception e) {
            logMessage("Error in ResetLevel : " + e.toString(), true);
            mission.showError("ResetLevel " + e.toString());
            validState = false;
        }
        return validState;
    }

    /**
     * Sets tileSize per level (240 for levels 1, 2 and 7; 176 for 3 to 5; 98 for 6, matching the
     * wall clips) and copies layout level - 1. Any other level gets level 1's layout with tileSize
     * 235. rowHeight is screenHeight in every case. Returns false on an exception.
     */
    public boolean loadLevelLayout(int level) {
        try {
            switch(level) {
                case 1:
                    tileSize = 240;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 0);
                    break;
                case 2:
                    tileSize = 240;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 1);
                    break;
                case 3:
                    tileSize = 176;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 2);
                    break;
                case 4:
                    tileSize = 176;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 3);
                    break;
                case 5:
                    tileSize = 176;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 4);
                    break;
                case 6:
                    tileSize = 98;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 5);
                    break;
                case 7:
                    tileSize = 240;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 6);
                    break;
                default:
                    tileSize = 235;
                    rowHeight = screenHeight;
                    copyLevelData((byte) 0);
            }
        } catch (Exception e) {
            logMessage("Error in NewGame : " + e.toString(), true);
            mission.showError("NewGame" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Copies the chosen level's bytes into a fresh array on every call, so changes made through
     * levelData never reach Vars.levelData and each reset starts from the stored layout. An
     * index with no entry throws, is caught, and the method returns false.
     */
    public boolean copyLevelData(byte layout) {
        try {
            levelLength = Vars.levelData[layout].length;
            levelData = new byte[levelLength];
            for (int index = 0; index < Vars.levelData[layout].length; index++) {
                levelData[index] = Vars.levelData[layout][index];
            }
        } catch (Exception e) {
            logMessage("Error in initNewGame : " + e.toString(), true);
            mission.showError("initNewGame" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * The form's Back command saves the name. On success this canvas returns showing the table;
     * otherwise the form stays up.
     */
    public void commandAction(Command command, Displayable screen) {
        if ((command == okCommand) && (screen == nameForm)) {
            if (addHighScore(nameField.getString())) {
                gameInProgress = false;
                initSaveData();
                screenState = 6;
                menuEntry = 1;
                AppManager.show(mission.display, this);
                repaint();
            }
        }
    }

    /**
     * Overwrites score records 1 to 3 with 'Player:0', leaving the save in record 4 untouched. The
     * records must already exist: setRecord on a missing id throws, and the method returns false.
     */
    public boolean resetSaveData() {
        boolean l = true;
        String savevalues = "Player:0";
        try {
            recordStore = RecordStore.openRecordStore(Vars.recordStoreName, true);
            int index = 1;
            while (index <= 3) {
                recordStore.setRecord(index, savevalues.getBytes(), 0, savevalues.length());
                index++;
            }
        } catch (Exception e) {
            l = false;
            logMessage("E-65-" + e.toString(), false);
        }
        return l;
    }

    /**
     * Opens the store, creating it if needed. A store with no records gets scores 1 to 3 as
     * 'Player:0' and save record 4 as '1#0*5:5$1', which loadGame reads as no save. New stores
     * number records from 1, so these land at ids 1 to 4. Returns false on an exception.
     */
    public boolean initSaveData() {
        boolean savedata = true;
        int index = 0;
        String savevalues = "Player:0";
        try {
            recordStore = RecordStore.openRecordStore(Vars.recordStoreName, true);
            if (recordStore.getNumRecords() == 0) {
                index = 1;
                while (index <= 3) {
                    recordStore.addRecord(savevalues.getBytes(), 0, savevalues.length());
                    index++;
                }
                savevalues = "1#0*5:5$1";
                recordStore.addRecord(savevalues.getBytes(), 0, savevalues.length());
            }
        } catch (Exception e) {
            savedata = false;
            logMessage("E-66-" + e.toString(), false);
        }
        return savedata;
    }


    /**
     * Returns record i as a string in the platform's default encoding. If the read fails, the
     * initial 20-byte buffer is converted instead.
     */
    public String readRecord(int i) {
        byte[] data = new byte[20];
        try {
            data = this.recordStore.getRecord(i);
        } catch (Exception e) {
            logMessage("E-68-: " + e.toString(), false);
        }
        return new String(data);
    }

    /**
     * True if score is above any of the three stored scores; a read or parse failure gives false.
     */
    public boolean checkHighScore() {
        boolean result = false;
        try {
            for (int i = 1; i <= 3; i++) {
                String c = readRecord(i);
                // ':' is the separator written by addHighScore.
                int colonIndex = c.lastIndexOf(':');
                String hScore = c.substring(colonIndex + 1);
                if (score > Integer.parseInt(hScore)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            result = false;
            logMessage("Exception   in checkHighScore" + e.toString(), false);
        }
        return result;
    }

    public boolean addHighScore(String name) {
        boolean result = false;
        int looper = 0;
        int[] scores = new int[10];
        String[] names = new String[10];
        // A blank or all-space name is saved as "Player". The score is read from after the last
        // colon, so the name may contain ':'.
        if(name.trim().length() == 0) {
            name = "Player";
        }
        String c = name + ":" + score;
        try {
            for (int i2 = 0; i2 < 3; i2++) {
                String c2 = readRecord(i2 + 1);
                int colonIndex = c2.lastIndexOf(':');
                String hScore = c2.substring(colonIndex + 1);
                scores[looper] = Integer.parseInt(hScore);
                names[looper] = c2;
                looper++;
            }
            // The new entry goes fourth, then the four entries are sorted by score, highest first;
            // with <=, an equal later entry moves ahead. The top three are written back, so 500,
            // 300 and 0 with a new 400 become 500, 400 and 300.
            names[looper] = c;
            scores[looper] = score;
            for (int i3 = 0; i3 <= 3; i3++) {
                for (int j3 = i3 + 1; j3 <= 3; j3++) {
                    if (scores[i3] <= scores[j3]) {
                        int swap = scores[i3];
                        scores[i3] = scores[j3];
                        scores[j3] = swap;
                        String tempName = names[i3];
                        names[i3] = names[j3];
                        names[j3] = tempName;
                    }
                }
            }
            int index2 = 0;
            for (int i4 = 0; i4 < 3; i4++) {
                byte[] data3 = names[index2].getBytes();
                index2++;
                recordStore.setRecord(i4 + 1, data3, 0, data3.length);
            }
            // The store is closed after writing; later readers reopen it through initSaveData.
            this.recordStore.closeRecordStore();
            result = true;
        } catch (Exception e) {
            logMessage("Exception in Adding The record" + e.toString(), false);
        }
        return result;
    }

    /**
     * Builds a fresh form with a 6-character name field and a Back command, then shows it;
     * commandAction handles the Back. Returns false on an exception.
     */
    public boolean showHighScoreForm() {
        boolean result = false;
        try {
            okCommand = new Command("Back", Command.BACK, 1);
            nameForm = new Form("High Score");
            // The name is limited to 6 characters.
            nameField = new TextField("Enter Name", "Player", 6, TextField.ANY);
            nameForm.append(nameField);
            nameForm.addCommand(okCommand);
            nameForm.setCommandListener(this);
            AppManager.show(this.mission.display, nameForm);
            result = true;
        } catch (Exception e) {
            logMessage("E-71-" + e.toString(), false);
        }
        return result;
    }

    /**
     * Draws the score table with columns at x width/7 and 85 px to its right, and rows
     * screenHeight/8 apart. With a 320 px height the headings sit at 104 and the rows at 144, 184
     * and 224. Returns false if a record has no colon or the top score does not parse.
     */
    public boolean paintHighScore(Graphics g) {
        boolean result = false;
        int y = screenHeight / 5;
        int x = screenWidth / 7;
        drawCenteredText("HIGH SCORE", 40, g);
        g.setColor(255, 255, 0);
        String t1 = "NAME";
        drawChars(g, t1.toCharArray(), x, y + screenHeight / 8);
        String t2 = "SCORE";
        drawChars(g, t2.toCharArray(), x + 85, y + screenHeight / 8);
        int startIndex = 1;
        byte[] data = new byte[30];
        try {
            int i2 = 1;
            while (i2 <= 3) {
                try {
                    data = recordStore.getRecord(startIndex);
                } catch (Exception e) {
                    logMessage("Exception   AppScreen.showHighScore()-recordStore.getRecord(startIndex)" + e.toString(), false);
                }
                String c = new String(data);
                int colonIndex = c.lastIndexOf(':');
                // Everything before the last colon is the name, so names containing ':' still
                // split correctly.
                String pName = c.substring(0, colonIndex);
                scoreText = c.substring(colonIndex + 1);
                // Only the top slot's score is kept in topScore.
                if (i2 == 1) {
                    topScore = Integer.parseInt(scoreText);
                }
                g.setColor(0, 255, 255);
                drawChars(g, pName.toCharArray(), x, y + screenHeight / 4);
                drawChars(g, scoreText.toCharArray(), x + 85, y + screenHeight / 4);
                y += screenHeight / 8;
                startIndex++;
                i2++;
            }
            result = true;
        } catch (Exception e) {
            logMessage("Exception   AppScreen.showHighScore()" + e.toString(), false);
        }
        return result;
    }

    /**
     * Adds three Star objects at the screen centre, with random values from -3 to 3 for the first
     * and from -10 to 10 and -5 to 5 for the other two. Returns false on an exception.
     */
    public boolean addMenuStars(Graphics g) {
        boolean result = false;
        try {
            this.stars.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-3, 3), randomInt(-3, 3), (byte) 6, this));
            this.stars.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-10, 10), randomInt(-5, 5), (byte) 6, this));
            this.stars.addElement(new Star(screenWidth / 2, screenHeight / 2, 64, 16, 0, false, screenWidth, screenHeight, randomInt(-10, 10), randomInt(-5, 5), (byte) 6, this));
            result = true;
        } catch (Exception e) {
            logMessage("Exception in Enemy Weapon Handler" + e.toString(), false);
        }
        return result;
    }

    /**
     * Draws the clipWidth by clipHeight region of img, starting at source (x, y), onto (clipX,
     * clipY). It clips, draws the whole image offset, then restores a full-screen clip; source x
     * 42 at clipX 10 puts the image at -32 so column 42 lands at 10. Anchor 0 is treated as
     * top-left.
     */
    public static boolean drawClippedImage(Graphics g, int clipX, int clipY, Image img, int clipWidth, int clipHeight, int x, int y) {
        boolean result = true;
        try {
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            g.drawImage(img, clipX - x, clipY - y, 0);
            g.setClip(0, 0, screenWidth, screenHeight);
        } catch (Exception e) {
            result = false;
            System.out.println("Eorr in drawClip" + e);
        }
        return result;
    }

    /**
     * Writes record 4 as level#score*energy:ammo$weapons; level 3, score 1200, 4 lives, 2 bombs
     * and weapon 3 give '3#1200*4:2$3'. Returns false if the write failed.
     */
    public boolean saveGame(int level, int score2, int energy2, int ammo2, int weapons) {
        boolean result = false;
        try {
            initSaveData();
            String saveGame = level + "#" + score2 + '*' + energy2 + ':' + ammo2 + '$' + weapons;
            byte[] data2 = saveGame.getBytes();
            try {
                recordStore.setRecord(4, data2, 0, data2.length);
                result = true;
            } catch (Exception e) {
                System.out.println("Error in Save Game1111 " + e.toString());
            }
        } catch (Exception e2) {
            System.out.println("Error in Save Game " + e2.toString());
        }
        return result;
    }

    /**
     * Reads record 4 back by splitting at the first '#', '*', ':' and '$', so those separators
     * must each appear once, in that order. Returns false if parsing failed.
     */
    public boolean loadGame() {
        boolean result = false;
        try {
            initSaveData();
            String c = readRecord(4);
            int p1 = c.indexOf('#');
            int p2 = c.indexOf('*');
            int p3 = c.indexOf(':');
            int p4 = c.indexOf('$');
            String cLevel = c.substring(0, p1);
            String cScore = c.substring(p1 + 1, p2);
            String cEnergy = c.substring(p2 + 1, p3);
            String cAmmo = c.substring(p3 + 1, p4);
            String cWeapons = c.substring(p4 + 1);
            int loadedLevel = Integer.parseInt(cLevel);
            int loadedScore = Integer.parseInt(cScore);
            byte loadedEnergy = Byte.parseByte(cEnergy);
            byte loadedAmmo = Byte.parseByte(cAmmo);
            byte loadedWeapons = Byte.parseByte(cWeapons);
                messageChars = 0;
                textX = 0;
                textY = 0;
                continues = 2;
            // A saved currentLevel of 1 only switches to screen state 7 and leaves score, energy and
            // ammo untouched. Any other value restores the saved state and goes to state 17.
            if (loadedLevel == 1) {
                screenState = 7;
                loadChosen = false;
                result = true;
            } else {
                currentLevel = loadedLevel;
                score = loadedScore;
                energy = loadedEnergy;
                ammo = loadedAmmo;
                this.player.weaponLevel = loadedWeapons;
                // resetLevel runs after the restore because it loads the layout for the restored
                // level while keeping score, lives, bombs and weapon.
                result = resetLevel();
                introX = (screenWidth / 2) - (this.player.width / 2);
                introY = (screenHeight - this.player.height) - 20;
                titleOffset = 0;
                // Images load here directly; the loading bar count is not used on this path.
                loadGameImages();
                screenState = 17;
                loadChosen = false;
                repaint();
            }
            // Stars collected start from 0, whichever branch ran.
            starsCollected = 0;
        } catch (Exception e) {
            System.out.println("Eror in LOAD GAME " + e.toString());
        }
        return result;
    }
}
