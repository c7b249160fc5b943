package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends Canvas implements Runnable, CommandListener
  {
	private MarsMission mission;
	/** The player. */
	public HeroShip    player=null;

	public  Star       mapView=null;

	public Resources   hud=null;
	public  Explosion enemy=null;
	public Star stage=null;
	public PowerUp  currentBullet=null;
	public Boss    boss=null;
	//The collection of sprites.
	/** The sprites. */
	public Vector sprites=null;

	public Vector     enemies=null;

	public Vector     enemyMissiles=null;
	public Vector     bombs=null;
	
	/** The debris. */
	public Vector debris=null;
	public Vector enemies2=null;

	/** The explosions. */
	public Vector explosions=null;
	/** The bonuses. */
	public Vector bonuses=null;
	
	public Thread  gameThread=null;

	//State of the Thread
	private boolean   running=true;

	private boolean canSave=false;

	/**
	 * These images are static, so they outlive any one GameCanvas and are shared by every
	 * instance.
	 */
	private static Image backBuffer=null, backgroundImage=null, titleImage=null,
		bgImage=null,fontImage=null,dialogImage=null,menuBackground=null,buttonImage=null,
		buttonImage2= null,shipImage= null,bulletImage=null,backgroundImage2=null,
		enemyImage=null,bossImage=null,exitImage=null,doorImage=null,bulletImage2=null,
		explosionImage=null,introImage1=null,enemyImage2 =null,aboutImage =null,
		closingImage =null,backgroundImage3=null,hudImage=null,hudImage2 =null,
		hudImage3=null,
		arrowImage =null,cursorImage=null,dotImage =null,closingDoors=null,
		doorRight=null,imageFlash=null,imageIcon=null,fillImage=null,
		barImage=null,extraImage=null,animImage=null;

	private Graphics backGraphics;
	//members-----------------------------------------------------------
	/** The about lines. */
	private static String[] aboutLines=null;
	/**
	 * This runs as a field initializer before the constructor body, mapping the FIRE game action
	 * to this device's key code.
	 */
	public final int backKeyCode=getKeyCode(Canvas.FIRE);
	private static  boolean musicOn=true;
	private static boolean soundEnabled=true;
	private static boolean vibrateOn=false;
	//the size of the Canvas screen
	public static int screenWidth=0,
	screenHeight=0;
	private static RecordStore recordStore;
	private static Command    okCommand;
	/** The name field. */
	private TextField        nameField ;
	/** The name form. */
	private static Form               nameForm;
	private static String             playerName;
	/** The settings selection. */
	private static int settingsSelection=0,
	/** The score count. */
	scoreCount=0,
	/** The frame counter2. */
	frameCounter2=0,
	/** The help page. */
	helpPage=0,/** The about page. */
	aboutPage=0,
	/** The level index. */
	levelIndex=0,/** The bg style. */
	bgStyle=1,
	/** The menu index2. */
	menuIndex2=1,
	/** The state code. */
	stateCode=14,
	/** The screen state. */
	screenState=0,/** The difficulty2. */
	difficulty2=1,
	/** The countdown. */
	countdown=0;
	private static boolean gameOver2=false
	,/** The firstrun. */
	firstRun =true
	,/** The continue game. */
	continueGame=false;

	/** The map width. */
	private static  int mapWidth=0,

	/** The lives. */
	lives=0,

	/** The timer. */
	timer=0,

	/** The row y. */
	rowY=0;

	private static byte menuRow=0, menuColumn=0, menuRows=5, menuColumns=6;

	/**
	 * There are 15 entries, all starting at 1.
	 */
	private static byte[] levelFlags={1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


	/** The current time. */
	private static long lastFrameTime=0L,currentTime=0L,fadeStartTime=0L;

	/** The camera x. */
	private static int cameraX=0,

	/** The score. */
	score=0,
	/** The shake count. */
	shakeCount=0,/** The jump height. */
	jumpHeight=17,

	/** The loading speed. */
	loadingSpeed=3,
	/** The loaded image count. */
	loadedImageCount=0,
	/** The loading target. */
	loadingTarget=0,/** The frame counter. */
	frameCounter=0,
	/** The kill count. */
	killCount=0,/** The dir counter. */
	dirCounter=0,
	/** The boss count. */
	bossCount=0,/** The burst counter. */
	burstCounter=0,/** The boss kills. */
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
	,/** The difficulty. */
	difficulty=1,/** The anchor x. */
	anchorX=0,/** The gravity. */
	gravity=25
	,/** The rotation. */
	rotation=0,
	/** The final level flag. */
	finalLevelFlag=0,
	/** The multiplier. */
	multiplier=1,
	/** The jump height2. */
	jumpHeight2=20
	,/** The bob offset a. */
	bobOffsetA=0
	,/** The bob offset b. */
	bobOffsetB=24
	,/** The anim frame. */
	animFrame=1
	,/** The life count. */
	lifeCount=2
	,/** The ship x. */
	shipX=0
	,/** The camera y. */
	cameraY=0
	,/** The camera delay. */
	cameraDelay=0
	,/** The anim frame2. */
	animFrame2=1;


	/** The flash timer. */
	private static int flashTimer=0
	,/** The blink state. */
	blinkState=0
	,/** The count a. */
	countA=0
	,/** The count b. */
	countB=0
	,/** The boss hits. */
	bossHits=0
	,/** The menu index. */
	menuIndex=1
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
	,/** The boss spawned. */
	bossSpawned=false
	,/** The is game over. */
	isGameOver =false
	,/** The can move. */
	canMove=true
	,/** The menu dirty. */
	menuDirty=true
	,/** The anim done. */
	animDone=false
	,/** The game over. */
	gameOver =false
	,/** The bob up a. */
	bobUpA=false
	,/** The bob up b. */
	bobUpB=false
	,/** The flicker. */
	flicker=false
	,/** The boss phase. */
	bossPhase=false
	,/** The alternate side. */
	alternateSide=false
	,/** The freeze. */
	freeze=false
	,/** The first frame. */
	firstFrame=true;

	/** The has logo. */
	private static boolean hasLogo=false
	,/** The door opening. */
	doorOpening=false
	,/** The door extend. */
	doorExtend=false
	,/** The has help. */
	hasHelp=false
	,/** The has about. */
	hasAbout=false
	,/** The has settings. */
	hasSettings=false
	,/** The has font. */
	hasFont=false
	,/** The has assets. */
	hasAssets=false;

	/** The action state. */
	public static byte actionState=0
	,/** The last action. */
	lastAction=0;



	public static int frameCount=0,

	kills=0;


	public static byte[] levelData;

	//-------------------------------------------------------------------------

	public int hitCount=0,
	/** The anim state. */
	animState=1,
	bombX=0
	,/** The selected level. */
	selectedLevel=1
	,lastKey=0;

	//-----------------------------------------------------------------------
	public static boolean eventTriggered=false;




	public static boolean keyRightHeld=false,
	bombDropping=false
	,
	alarm=false;


	public Random random = new Random();

	private int stageTimer = 1;

	private int stageScore = 0;

	/**
	 * Instantiates a new game canvas.
	 *
	 * @param mission the midlet
	 */
	public GameCanvas(MarsMission mission)
	  {
		super();
		// Full-screen mode is set before the size is read, so the width and height below describe
		// the full-screen canvas.
		setFullScreenMode(true);
		
		this.mission = mission;
		screenWidth=getWidth();
		// The stored height is 22 pixels more than the canvas reports, so everything placed from
		// the bottom sits 22 pixels lower. For example, a 320-pixel canvas gives screenHeight 342.
		screenHeight=getHeight()+22;

		debris=new Vector();
		sprites=new Vector();
		 
		enemies= new Vector();
		enemyMissiles= new Vector();
		bombs=new Vector();
		enemies2= new Vector();
		explosions = new Vector();
		bonuses = new Vector();
		anchorX=screenWidth;

	    // Starts the ship 10 pixels left of centre and 60 above screenHeight. A 240 by 342 screen
	    // puts it at (110, 282).
	    player=new HeroShip(screenWidth/2-10,screenHeight-60,24,30,0, false,screenWidth,screenHeight,this);
		boss=new Boss(0,0,52,60,0, true,screenWidth,screenHeight,0,0,(byte) 1,this);
	
		
		// The thread starts last, so the vectors, player and boss already exist when run() first
		// repaints.
		startThread();
	
	  }


	public void hideNotify()
	  {
		try{
			// If the canvas is hidden during play (state 9), it goes to the loading state with
			// countdown 3. On the next paint that unloads the level images and shows the menu as
			// state 10.
			if(screenState==9)
			  {
				countdown = 3;
				menuDirty=true;
				screenState=14;
				gameOver2=true;
				menuIndex2=0;
			  }
		  }catch(Exception e){logMessage("Exception in hideNotify : "+e,true); mission.showError("Exception in hideNotify :"+e.toString());
			// Any failure here falls back to the main menu state.
			screenState=2;}
				 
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
		// The flag e is ignored; every message is only printed.
		System.out.println(msg);
	  }

	/**
	 * Start thread.
	 *
	 * @return true, if successful
	 */
	public boolean startThread()
	  {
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
		// This is false only when creating or starting the thread threw.
		return b;
	  }

	//Thread to control the game
	public void run(){
		try
		  {
			while(running)
			  {
				// serviceRepaints blocks until the queued paint has run, so frames do not pile up.
				// LevelData.frameDelay sets the pace.
				repaint();
				Thread.sleep(LevelData.frameDelay);// speed
				serviceRepaints();

			  }
		  }
		catch(Exception e) {
		  logMessage("Exeption in run()"+e, true);
			mission.showError("Exeption in run() "+e.toString());
		  }
	  }
	//paint the screen
	  public void paint(Graphics g)
		  {
		    // States: 0 logo, 1 splash, 2 and 10 menu, 3 to 7 sub-screens, 8 select, 9 and 11 to
		    // 13 play, 14 loading, 15 story, 16 and 17 level-name scroll. Any other state is
		    // forced to 9.
		    switch(screenState)
			  {
			   //Initial Screen
			   case 0:
			    g.setColor(255,255,255);
			    g.fillRect(0,0,screenWidth,screenHeight);
			    if(loadImage("/logo.png")==false)aboutLines=wrapText("Game Mission Presents........", 0,0);
			    else g.drawImage(backgroundImage,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);

			    //====================
			    currentTime=System.currentTimeMillis();
			    // Integer division truncates, so the logo stays until at least 3000 ms have
			    // passed. The splash check below (>= 2) needs 2000 ms.
			    if((currentTime - lastFrameTime)/1000 >2)
			      {
					screenState=1;
					backgroundImage=null;
					lastFrameTime = 0;
					currentTime =0;
			      }
			    break;
			    //Splash screen
			   case 1: if(loadImage("/splashScreen.png")==false)aboutLines=wrapText("Game Name........", 0,0);
			    else
			      {
					g.setColor(0x00000000);
					g.fillRect(0, 0, screenWidth, screenHeight);
					g.drawImage(backgroundImage,0 ,0,Graphics.TOP|Graphics.LEFT);
			      }

			    currentTime=System.currentTimeMillis();
			    if((currentTime - lastFrameTime)/1000 >=2)
			      {
					screenState=2;
					lastFrameTime =0;
					currentTime =0;
					backgroundImage=null;
					// Menu images are loaded once when the splash ends, before state 2 first draws
					// menuBackground.
					loadMenuImages();
			      }
			    break;
			   case 2: case 10:
			    try{
					g.setColor(0,0,0);
					g.fillRect(0,0,screenWidth,screenHeight);
					g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
					// gameOver2 is set by hideNotify. In that case the whole buttonImage2 is drawn
					// at (50,30), not the 75 by 123 clip at (50,50).
					if (gameOver2)  g.drawImage(buttonImage2,50 ,30, Graphics.TOP|Graphics.LEFT);
					else drawClippedImage(g,50,50, buttonImage2, 75,123,0,Graphics.TOP|Graphics.LEFT);
					drawMenu(g);
			      }catch(Exception e) { logMessage("Error  in Main Menu: "+e.toString(), true);
			        mission.showError("Error  in Main Menu:"+e.toString());}
			    break;
			   case 8:
			    drawLoadingAnimation(g);
			    if(false)  logMessage("Exception  mode select", true);
			    break;
			   case 9:    case 11 :    case 12:
			   case 13:
			    if (drawGameFrame(g)==false)  logMessage("Exception  paintGame", true);
			    break;
			   case 3: case 4: case 5: case 6: case 7:
			    try{
					g.setColor(0,0,0);
					g.fillRect(0,0,screenWidth,screenHeight);
					createEnemyWeapons(g);
					for(int i = 0; i < explosions.size(); i++)
					  {
						// Entries in explosions must be Star objects, and their outOfBounds flag
						// is read through Sprite.
						stage=(Star)explosions.elementAt(i);
						if(((Sprite)stage).outOfBounds == false)
							stage.draw(g);
					  }
					if(screenState==3) drawChars2(g,"CHANGE".toCharArray(),2, screenHeight-11);
					drawChars2(g, "BACK".toCharArray(),screenWidth-29, screenHeight-11);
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
						// RESET is offered only when at least one score exists.
						if (scoreCount > 0)   drawChars2(g,"RESET".toCharArray() ,screenWidth/30, screenHeight-11);
					  }
							else if (screenState==7) drawNoGameScreen(g);
					// This break is reached only when nothing above threw.
					break;
			      }catch(Exception e) { logMessage("Error  in Settings: "+e.toString(), true);
			        mission.showError("Error  in Settings: "+e.toString());}
			    // a failure here continues with the loading step below
			    //===================================================================================
			   case 14:
			    try{
			    g.setColor(0, 0, 0);
			    g.fillRect(0, 0, screenWidth, screenHeight);


			    // countdown picks the single loading action to run on this paint. Each case then
			    // moves screenState on, except an unfinished level load.
			    switch(countdown)
			      {
			    //Continue chosen  start loading level data and image
			    //======================================================
			    case 0:
			        if (continueGame)
			        {
			        	initSaveData();
			        // Record 4 must start with a number followed by '#'. Without '#', substring
			        // gets -1 and throws. A non-number throws NumberFormatException. Both are
			        // caught below.
			        String record = readRecord(4);
				int index = Integer.parseInt(record.substring(0,record.indexOf('#'))) ;
			       // A stored value of 1 loads the game without unloading the splash or drawing
			       // the progress bar.
			       if (index == 1)
			         {
				 	loadGame();
			      }else {
			           unloadSplash();
				 	drawLoading(g, jumpHeight, loadedImageCount, 4);
			        	loadGame();			        	
					}
			      }
				 
				  else {
			         unloadSelectImages();
				 	initImages2();
				 	drawLoading(g, jumpHeight, loadedImageCount, 4);
				 	// Below 14 loaded images the state stays at 14 with countdown 0, so the next
				 	// paint calls initImages2 again.
				 	if(loadedImageCount >=14)//successfully completely loading the level
				 	  {        if (bgStyle==1)
						{
							// Style 1 levels first show the level-name scroll (state 16). The ship
							// and scroll start are set here. With screenHeight 342 and a 30-pixel
							// ship, cameraY starts at 292.
							screenState = 16;
						shipX = (screenWidth/2) -(((Sprite)player).width/2);
						cameraY =screenHeight - player.height - 20;
						cameraDelay = 0;
						// This leaves only the countdown switch. Play state 9 is then reached from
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
					
					unloadSplash();
				 	initImages2();
				// Boss images are loaded only for style 7 levels, chosen by bossKills. Filled
				// slots are kept, so a repeat visit does not reload them. Kill counts 0 and 1 load
				// the same slots.
				if (bgStyle==7) {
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
				 	
				  screenState=9;
			    break;
			    case 2:
			     screenState=13;
			    break;
			    //======================================================
			    //Go back to Main Menu
			    //====================================================
			    case 3:
			    unloadImages();
			    loadMenuImages();
			    screenState=10;
			    menuDirty = true;
			    break;
			    case 4: screenState=12;
			    break;
			    case 5:
			    unloadSplash();
			    loadIntroImages();
			    screenState=15;
			    break;
			    //back to levelSelect screen
			    case 6:
			    unloadIntroImages();
			    loadSelectImages();
			    screenState=8;
			    break;
			    case 7:
				 	initImages2();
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
			    // Only pages 1 to 3 have text.
			    switch(menuIndex)
			      {
			       case 1:
			        story = "YEAR 2129AD.MAN HAS SET *UP A BASE ON MARS, *INHABITED BY JUST OVER *500,000 HUMANS.PURPOSE- *EXPERIMENTS,RESEARCH *AND SEARCH FOR OTHER *INTELLIGENT LIFE *RESIDING IN OUTER SPACE *..AN EXPERIMENT WENT *WRONG...A NEW FORM OF *LIFE IS CREATED.. *A CROSS BETWEEN HUMANS *AND THE DARK FORCES *OF THE UNIVERSE.THE *";
			        // The dialogImage markers: page 1 gets only the bottom one, page 2 both, page
			        // 3 only the top one.
			        drawClippedImage(g, screenWidth/2-5, screenHeight-9, dialogImage, 11,9,11,0);
			        break;
			       case 2:
			        drawClippedImage(g, screenWidth/2-5, 0, dialogImage, 11,9,0,0);
			        story = "DARK CREATION HAS *MULTIPLIED AND NOW *SPREAD ACROSS THE *ENTIRE PLANET,THEY SEEK *INDEPENDENCE AND RULE *..SOMETHING NOT *ACCEPTABLE TO THE *HUMAN RACE.THE PLANET *IS NOW IN STATE OF WAR! *JUSTIN DEP,A HIGH- *RANKING DARE DEVIL TOP- *GUN FIGHTER PILOT IN *THE INTERGALATIC *DEFENCE FLEET(IDF), *";
			        drawClippedImage(g, screenWidth/2-5, screenHeight-9, dialogImage, 11,9,11,0);
			        break;
			       case 3:
			        drawClippedImage(g, screenWidth/2-5, 0, dialogImage, 11,9,0,0);
			        story = "HAS BEEN GIVEN THE *MISSION TO DRAW THE *FIRE OF THE MUTANT *DEFENCES WHILE THE *FLEET ASSEMBLES AT THE *SOUTHERN HEMISPHERE FOR *AN ALL-OUT ATTACK.IT IS *VIRTUALLY A SUICIDE *MISSION-BUT JUSTIN *INTENDS TO COME BACK *--->ALIVE!!! *MARS MISSION BEGINS *NOW!!! *";
			        break;
			       default:;
			      }
			    // Lines start at y 10 and are 13 pixels apart. Null entries are skipped without
			    // taking space.
			    int lineY = 10, lineGap = 13;
			    aboutLines = wrapText(story, 0, 0);
			    for(int i = 0; i < aboutLines.length; i++)
			      {
					if(aboutLines[i] != null)
					  {
						drawTextLine(aboutLines[i], lineY, g);
						lineY += lineGap;
					  }
			      }
			    drawChars2(g, "OK".toCharArray(), screenWidth-18, screenHeight-11);
			    }
			    break;
			   case 16:
			    {
			    boolean shown;
			    // Each frame, cameraDelay grows by 4 until it reaches half the height, then
			    // cameraY drops 12 per frame. With height 342 and cameraY 292, that is 43 frames
			    // of waiting and then 28 frames of scrolling, after which play begins.
			    if(cameraY < -40)
			      {
					shipX = (screenWidth/2) -(((Sprite)player).width/2);
					cameraY =screenHeight - player.height - 20;
					screenState = 9;
					shown = true;
			      }
			    else
			      {
					if(cameraDelay < screenHeight/2) cameraDelay += 4;
					else cameraY -= 12;
					shown = drawLevelName(g);
			      }
			    if(shown==false) logMessage("Exception showLevel name", true);
			    }
			    break;
			   case 17:
			    {
			    boolean shown;
			    // This is the same scroll as state 16, but it never resets cameraY or changes
			    // state. After scrolling it waits on the OK label.
			    if(cameraY < -40)
			      {
					shipX = (screenWidth/2) -(((Sprite)player).width/2);
					shown = true;
			      }
			    else
			      {
					if(cameraDelay < screenHeight/2) cameraDelay += 4;
					else cameraY -= 12;
					shown = drawLevelName(g);
			      }
			    if(shown==false) logMessage("Exception showLevel name", true);
			    drawChars2(g, "OK".toCharArray(), screenWidth-18, screenHeight-11);
			    }
			    break;
			    default: screenState=9;
			      }
		  }

	public boolean drawLoadingAnimation(Graphics g)
	  {
		boolean b = false;
		try
		  {
			g.drawImage(backgroundImage2, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(enemyImage, 14, 33, Graphics.TOP|Graphics.LEFT);

			int yr = 0, yr2 = 0, xPos = 12;
		// Difficulties 1 to 3 select rows at y 33, 83 and 134. Any other value leaves y at 0 and
		// draws no marker image.
		switch(difficulty)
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
	       // Cycles through four 42-pixel frames at source x 0, 42, 84 and 126, one per paint. A
	       // value outside 1 to 4 draws nothing and never advances.
	       switch(animState)
		 {
		  case 1:
		   drawClippedImage(g, xPos, yr, bossImage, 42,43,0, 0);
		   animState = 2;
		   break;
		  case 2:
		   drawClippedImage(g, xPos, yr, bossImage, 42,43,42, 0);
		   animState = 3;
		   break;
		  case 3:
		   drawClippedImage(g, xPos, yr, bossImage, 42,43,84, 0);
		   animState = 4;
		   break;
		  case 4:
		   drawClippedImage(g, xPos, yr, bossImage, 42,43,126, 0);
		   animState = 1;
		   break;
		  default:;
		 }
			 switch(difficulty)
			  {
			   case 1:
			    yr2 = 48;
			    // This overwrites the anchorX set from screenWidth in the constructor.
			    anchorX = 73;
			    g.drawImage(exitImage, anchorX, yr2, Graphics.TOP|Graphics.LEFT);
			    break;
			   case 2:
			    anchorX = 71;
			    g.drawImage(doorImage, anchorX, 49, Graphics.TOP|Graphics.LEFT);
			    break;
			   case 3:
			    anchorX = 73;
			    g.drawImage(bulletImage2, anchorX, 49, Graphics.TOP|Graphics.LEFT);
			    break;
			   default:;
			  }

			drawChars2( g, "DONE".toCharArray(),  screenWidth/30, screenHeight - 11);
			b = true;
		  }catch(Exception e){logMessage("Error in loadingAnimation() : "+e.toString(), true);
			mission.showError("Error in loadingAnimation() : "+e.toString());}
		return b;
	  }

}
