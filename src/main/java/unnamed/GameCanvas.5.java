package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/****************************************************
 *
 * Fichero: GameCanvas.java
 *
 * Descripcion:
 *
 *		Gestor del juego
 *
 *
 *****************************************************/

    public class	GameCanvas		extends Canvas	implements Runnable, CommandListener
{
	//---------------------
	// Instancia a MIDLets
	//---------------------
	private MarsMission mission = null;				//	objeto MarsMission

	//-----------------------
	// Objetos SPRITE, VECTOR
	//-----------------------
	public      Player			player = null;
  public      Effects     hud = null;
  public      Bullet      enemy = null;
  public      Spark       spark = null;
	public		Boss				boss = null;
	/**
	 * Holds Bullet objects, each cast when read.
	 */
	public		Vector				enemies2 = null;

	//-----------------
	// Objetos IMAGE's
	//-----------------
  private static Image shipImage = null;
  private static Image bulletImage = null;
  private static Image backgroundImage2 = null;
  private static Image enemyImage = null;
  private static Image closingDoors = null;
  private static Image doorRight = null;
  private static Image imageFlash = null;
  private static Image imageIcon = null;
  private static Image fillImage = null;

	//----------
	// Integers
	//----------
	public   static  int	screenWidth = 0;	// ancho de pantalla
	public   static  int	screenHeight = 0;	// alto de pantalla
	/**
	 * These counters and flags are static, so they outlive any single GameCanvas and are shared by
	 * all instances.
	 */
	private  static  int  bgStyle = 1;
	private  static  int	offsetY = 0;
	private  static  int  rowY = 0;
  /**
   * Set to 1 on a hit, together with collisionDetected.
   */
  private  static  byte hitFlag = 0;
  private  static  byte ammo = 5;
	private  static  byte	energy = 6;
	private  static  int  score = 0;
  private  static  int  frameCounter = 0;
  private  static  int  laserTimer = 0;
  private  static  int  doorTimer = 0;
  private  static  int  doorPhase = 0;
  private  static  int  doorOffset = 0;
  private  static  int  finalLevelFlag = 0;
  private  static  int  jumpHeight2 = 20;
  private  static  int  bobOffsetA = 0;
  private  static  int  bobOffsetB = 24;
  private  static  int  animFrame = 1;
  private  static  int  countA = 0;

	//----------
	// Booleans
	//----------
	public	boolean         collisionDetected = false;				// flag coliciones
	public	boolean					animDone = false;					// flag fin sprite
  public	boolean					gameOver = false;
	public	boolean					bobUpA = false;
  public	boolean					bobUpB = false;
	public	boolean					flicker = false;
	public  boolean         bossPhase = false;
  private  static  boolean   doorOpening = false;
  private  static  boolean   doorExtend = false;
  private  static  boolean   hasAbout = false;

  //-----------------
  // Arrays de bytes
  //-----------------
  public static byte[] levelData;

  //-----------------
  // Flags auxilares
  //-----------------
  public static boolean eventTriggered = false;
  /**
   * Set together with finalLevelFlag 2 when the player climbs above the station's alarm line.
   */
  public static boolean alarm = false;

  /*************************************************
   *
   * drawOtherObjects
   *
   **************************************************/
  public boolean drawOtherObjects(Graphics g, int endYPos, int startClipY,
                                  int endClipY, int offsetY)
  {
    boolean done = false;

    try
    {
      // Each entry of levelData is one level row, and its screen y is rowY = endYPos - offsetY *
      // y; with offsetY 16 and endYPos 200, row 3 lands at 152. Only rows from startClipY up to
      // endClipY - 1 are visited.
      for (int y = startClipY; y < endClipY; y++)
      {
        // uses the static row offset, not the parameter
        rowY = -GameCanvas.offsetY * y + endYPos;

        switch (levelData[y])
        {
          // Codes 1 to 5 and 11 place the boss on this row, with its type set to the code. Once
          // boss.y reaches 20 the code is cleared to 0 so the boss is not placed again, and
          // animDone is set. Code 11 uses x 25 instead of 40.
          case 1:
            boss.outOfBounds = false;
            boss.setPosition(40, rowY);
            boss.type = levelData[y];
            boss.drawBoss(g);
            if (boss.y >= 20)
            {
              levelData[y] = 0;
              animDone = true;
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
              animDone = true;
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
              animDone = true;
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
              animDone = true;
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
              animDone = true;
            }
            break;

          // The left base covers x 22 to 68, and its beam runs from 64 to screenWidth - 4,
          // overlapping the base by 4 pixels. Case 7 mirrors this, with the base at screenWidth -
          // 68 and the beam from 0 to screenWidth - 64.
          case 6:
            // LASER BASE LEFT
            drawImageRegion(g, 22, rowY, closingDoors, 46, 37, 0, 90);
            // Same hit rule as every obstacle: only the first contact sets hitFlag, and only while
            // collisionDetected is false and the player is not crouching. Nothing in these methods
            // clears the latch.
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
            for (int u = 0; u < enemies2.size(); u++)
            {
              // enemy is a shared field used as scratch, so after the loop it refers to the last
              // bullet checked.
              enemy = (Bullet)enemies2.elementAt(u);

              if (!enemy.outOfBounds)
              {
                // left base
                if (rectsOverlap(22, rowY, 46, 37, enemy.x, enemy.y, enemy.width, enemy.height))
                {
                  // remove enemy fire sprite
                  enemy.outOfBounds = true;
                  // A flame hitting the base is marked outOfBounds, and an impact icon from
                  // imageIcon is drawn where it was.
                  drawImageRegion(g, enemy.x, enemy.y, imageIcon, 11, 11, 4, 0);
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
            drawImageRegion(g, screenWidth - 68, rowY, closingDoors, 46, 37, 46, 90);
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
            for (int u = 0; u < enemies2.size(); u++)
            {
              enemy = (Bullet)enemies2.elementAt(u);

              if (!enemy.outOfBounds)
              {
                // right base
                if (rectsOverlap(screenWidth - 68, rowY, 46, 37, enemy.x, enemy.y, enemy.width, enemy.height))
                {
                  // remove enemy fire sprite
                  enemy.outOfBounds = true;
                  drawImageRegion(g, enemy.x, enemy.y, imageIcon, 11, 11, 4, 0);
                }
              }
            }
            //-------
            // Laser
            //-------
            drawLaser(g, 0, rowY + 14, screenWidth - 64, 8);
            break;

          case 8:
            drawImageRegion(g, 0, rowY - imageFlash.getHeight() + 10, imageFlash, imageFlash.getWidth(), imageFlash.getHeight(), 0, 0);
            // frameCounter gains 2 for every case 8 row drawn in a pass. The image's bottom edge
            // sits 10 pixels below rowY.
            frameCounter = frameCounter + 2;
            break;

          case 9:
            // STATION CENTER
            //----------------------------
            // Station reached its resting row
            //----------------------------
            if (rowY - fillImage.getHeight() + 10 >= jumpHeight2)
            {
              // Once the station's top edge (rowY - height + 10) reaches jumpHeight2, the row code
              // is cleared and gameOver is set, so this row is never drawn again.
              levelData[y] = 0;
              gameOver = true;
            }
            if (!gameOver)
            {
              if (!bossPhase)
              {
                // left leg
                drawImageRegion(g, 0, rowY - fillImage.getHeight() + 10, fillImage, 21, 151, 0, 0);
                // left body
                drawImageRegion(g, 21, rowY - fillImage.getHeight() + 10, fillImage, 48, 128, 44, 0);
                // right leg
                drawImageRegion(g, screenWidth - 22, rowY - fillImage.getHeight() + 10, fillImage, 21, 151, 22, 0);
                // right body
                drawImageRegion(g, screenWidth - 70, rowY - fillImage.getHeight() + 33, fillImage, 48, 128, 93, 0);
                // flashing lights
                if (flicker)
                {
                  // flicker toggles on every call, so the light strip alternates between the
                  // 7-pixel and the 1-pixel slice each frame.
                  drawImageRegion(g, 48, rowY - fillImage.getHeight()/2 + 10, player.images[0], 75, 7, 0, 163);
                  flicker = false;
                }
                else
                {
                  drawImageRegion(g, 48, rowY - fillImage.getHeight()/2 + 12, player.images[0], 71, 1, 2, 171);
                  flicker = true;
                }
                //---------------------------
                // pass level flag to player
                //---------------------------
                if (finalLevelFlag > 1)
                {
                  // The flag is copied before the alarm check below, so the player sees the value
                  // 2 one pass after the alarm is raised.
                  player.levelFlag = finalLevelFlag;
                }
                //--------------------------------------
                // check if warning alarm / station exit
                //--------------------------------------
                if (player.y < (rowY - fillImage.getHeight()/2 + 5))
                {
                  // Raised when the player is above a line 5 pixels below the station's vertical
                  // middle.
                  finalLevelFlag = 2;
                  alarm = true;
                }

                if (bossPhase)
                {
                  finalLevelFlag = 0;
                }
              }
              else
              {
                Effects.drawExplosion(g, 0, rowY - fillImage.getHeight()/2, animFrame);
                Effects.drawExplosion(g, 0, (rowY - fillImage.getHeight()), animFrame);
                Effects.drawExplosion(g, 0, (rowY - 65), animFrame);
                Effects.drawExplosion(g, 21, (rowY - fillImage.getHeight()/2), animFrame);
                Effects.drawExplosion(g, 21, (rowY - fillImage.getHeight()+ 10), animFrame);
                Effects.drawExplosion(g, 21 , (rowY - 65), animFrame);
                Effects.drawExplosion(g, screenWidth - 22, (rowY - fillImage.getHeight()/2), animFrame);
                Effects.drawExplosion(g, screenWidth - 22, (rowY - fillImage.getHeight() + 10), animFrame);
                Effects.drawExplosion(g, screenWidth - 22, (rowY - 65), animFrame);
                Effects.drawExplosion(g, (screenWidth - 70), (rowY - fillImage.getHeight()/2), animFrame);
                Effects.drawExplosion(g, (screenWidth - 70), (rowY - fillImage.getHeight() + 10), animFrame);
                Effects.drawExplosion(g, (screenWidth - 70), (rowY - 65), animFrame);

                animFrame = animFrame + 1;
                if (animFrame > 10 && !bossPhase)
                {
                  animFrame = 1;
                  gameOver = false;
                }
              }
            }
            //------------------------
            // Collisions with player
            //------------------------
            if (rectsOverlap(0, rowY - fillImage.getHeight() + 10, 21, 151, player.x, player.y, player.width, player.height))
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
            if (rectsOverlap(21, rowY - fillImage.getHeight() + 10, 48, 128, player.x, player.y, player.width, player.height))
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
            if (rectsOverlap(screenWidth - 22, rowY - fillImage.getHeight() + 10, 21, 151, player.x, player.y, player.width, player.height))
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
            // The right body is drawn and tested 23 pixels lower than the left parts (+33 versus
            // +10), matching its drawing above.
            if (rectsOverlap(screenWidth - 70, rowY - fillImage.getHeight() + 33, 48, 128, player.x, player.y, player.width, player.height))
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

          case 10:
            // DOOR ASSEMBLY
            drawDoor(g, 64, rowY, screenWidth - 68, 21);
            //--------------
            // door sensors
            //--------------
            // sensor A left
            drawImageRegion(g, 0, rowY, closingDoors, 40, 46, 0, 0);
            // sensor B right
            drawImageRegion(g, screenWidth - 40, rowY, closingDoors, 40, 46, 41, 0);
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
              animDone = true;
            }
            break;

          default:
            break;
        }//end switch
      }//end for loop

      // done becomes true only if every row was processed. Any exception is logged, reported
      // through mission, and false is returned. The other draw methods follow the same pattern.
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
    boolean done = false;

    try
    {
      //-------
      // timer
      //-------
      if (rowY  > 0  && rowY < screenHeight)
      {
        // halt timer if special event
        if (!eventTriggered)
        {
          laserTimer = laserTimer + 1;
        }

        // The beam stays off for timer values 0 to 59. It is on from 60 until the timer reaches
        // 70, then it resets, giving about 10 firing frames in each 70-step cycle.
        if (laserTimer >= 60 && !hasAbout)
        {
          hasAbout = true;
        }
      }

      if (hasAbout)
      {
        // The hit box uses the height argument, but the beam below is always eight one-pixel
        // stripes, so callers pass 8 to keep the two equal.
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
          hasAbout = false;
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
    boolean done = false;

    try
    {
      //-------
      // timer
      //-------
      if (rowY  > 0  && rowY < screenHeight)
      {
        // halt timer if special event
        if (!eventTriggered)
        {
          doorTimer = doorTimer + 1;
        }

        // Like the laser, doorTimer only counts while the calling row is on screen and no special
        // event is running. The panels start opening at 10.
        if (doorTimer >= 10 && !doorOpening)
        {
          doorOpening = true;
          doorExtend = true;
        }
      }

      if (doorOpening)
      {
        //----------
        // Extended
        //----------
        if (doorExtend)
        {
          // door matrix left
          drawImageRegion(g, -36 + doorOffset, y + 14, closingDoors, 78, 21, 0, 47);
          // door matrix right
          drawImageRegion(g, screenWidth - 78 + 36 - doorOffset, y + 14, closingDoors, 78, 21, 0, 69);

          // pause animation during special events
          if (!eventTriggered)
          {
            doorOffset = doorOffset + 1;
          }

          // The offset stops at 46. On a 176-pixel screen the left panel then spans 10 to 88 and
          // the right panel 88 to 166, so the two meet in the middle.
          if (doorOffset > 46)
          {
            doorOffset = 46;
            // doorPhase counts frames after the panels meet. Phases 1 to 8 draw a growing sprite
            // centred on screenWidth/2 and y + 24. Phase 0 and anything above 8 draw nothing, so
            // the sprite vanishes after the eighth frame.
            switch(doorPhase)
            {
              case 1:
                drawImageRegion(g, screenWidth/2 - 2, y + 24 - 2, doorRight, 5, 5, 0, 72);
                break;

              case 2:
                drawImageRegion(g, screenWidth/2 - 5, y + 24 - 5, doorRight, 11, 12, 9, 69);
                break;

              case 3:
                drawImageRegion(g, screenWidth/2 - 6, y + 24 - 7, doorRight, 13, 14, 24, 68);
                break;

              case 4:
                drawImageRegion(g, screenWidth/2 - 8, y + 24 - 9, doorRight, 16, 18, 41, 66);
                break;

              case 5:
                drawImageRegion(g, screenWidth/2 - 8, y + 24 - 9, doorRight, 17, 18, 61, 66);
                break;

              case 6:
                drawImageRegion(g, screenWidth/2 - 9, y + 24, doorRight, 18, 19, 82, 65);
                break;

              case 7:
                drawImageRegion(g, screenWidth/2 - 10, y + 24 - 10, doorRight, 20, 20, 104, 65);
                break;

              case 8:
                drawImageRegion(g, screenWidth/2 - 10, y + 24 - 10, doorRight, 20, 21, 129, 65);
                break;

              default:
                break;

            } //end switch

            // pause animation during special events
            if (!eventTriggered)
            {
               doorPhase = doorPhase + 1;
            }

            // Once doorTimer passes 56 the panels retract, and the phase restarts from 0 for the
            // next cycle.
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
          drawImageRegion(g, -36 + doorOffset, y + 14, closingDoors, 78, 21, 0, 47);
          // door matrix right
          drawImageRegion(g, screenWidth - 78 + 36 - doorOffset, y + 14, closingDoors, 78, 21, 0, 69);
          doorOffset = doorOffset - 1;
          // The floor of 2 matches the idle drawing in the else branch below (-34 is -36 + 2), so
          // the panels do not jump when the cycle ends.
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
        for (int u = 0; u < enemies2.size(); u++)
        {
          enemy = (Bullet)enemies2.elementAt(u);

          if (!enemy.outOfBounds)
          {
            // left door
            if (rectsOverlap(-36 + doorOffset, y + 10, 78, 21, enemy.x, enemy.y, enemy.width, enemy.height))
            {
              // remove enemy fire sprite
              enemy.outOfBounds = true;
              drawImageRegion(g, enemy.x, enemy.y, imageIcon, 11, 11, 4, 0);
            }
            // right door
            if (rectsOverlap(screenWidth - 78 + 36 - doorOffset, y + 10, 78, 21, enemy.x, enemy.y, enemy.width, enemy.height))
            {
              // remove enemy fire sprite
              enemy.outOfBounds = true;
              drawImageRegion(g, enemy.x, enemy.y, imageIcon, 11, 11, 4, 0);
            }
          }
        }

        //------
        // doors
        //------
        if (doorTimer >= 90)
        {
          // The offset returns to 0, not 2, so the next opening starts two pixels further out than
          // the idle position.
          doorTimer = 0;
          doorOpening = false;
          doorOffset = 0;
        }
      }
      else
      {
        // door matrix left
        drawImageRegion(g, -34, y + 14, closingDoors, 78, 21, 0, 47);
        // door matrix right
        drawImageRegion(g, screenWidth - 78 + 36 - 2, y + 14, closingDoors, 78, 21, 0, 69);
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
    boolean done = false;

    try
    {
      // Both bodies bob between offsets 1 and 24, one step per frame. bobOffsetB starts at 24, so
      // the right body always moves opposite to the left one.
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
      if (!bossPhase)
      {
        // left leg
        drawImageRegion(g, 0, jumpHeight2, fillImage, 21, 151, 0, 0);
        // left body
        drawImageRegion(g, 21, jumpHeight2 + bobOffsetA, fillImage, 48, 128, 44, 0);
        // right leg
        drawImageRegion(g, screenWidth - 22, jumpHeight2, fillImage, 21, 151, 22, 0);
        // right body
        drawImageRegion(g, screenWidth - 70, jumpHeight2 + bobOffsetB, fillImage, 48, 128, 93, 0);
        // flashing lights
        if (flicker)
        {
          drawImageRegion(g, 48, screenHeight/2, player.images[0], 75, 7, 0, 163);
          flicker = false;
        }
        else
        {
          drawImageRegion(g, 48, screenHeight/2 + 2, player.images[0], 71, 1, 2, 171);
          flicker = true;
        }
      }
      else
      {
        Effects.drawExplosion(g, 0, jumpHeight2 + 20, animFrame);
        Effects.drawExplosion(g, 0, jumpHeight2 + 50, animFrame);
        Effects.drawExplosion(g, 0, jumpHeight2 + fillImage.getHeight() - 65, animFrame);
        Effects.drawExplosion(g, 21, jumpHeight2 + bobOffsetA, animFrame);
        Effects.drawExplosion(g, 21, (jumpHeight2 + bobOffsetA + 40), animFrame);
        Effects.drawExplosion(g, 21 , (jumpHeight2 + fillImage.getHeight() - 65), animFrame);
        Effects.drawExplosion(g, screenWidth - 22, jumpHeight2 , animFrame);
        Effects.drawExplosion(g, screenWidth - 22, (jumpHeight2 + 50), animFrame);
        Effects.drawExplosion(g, screenWidth - 22, (jumpHeight2 + fillImage.getHeight() - 65), animFrame);
        Effects.drawExplosion(g, (screenWidth - 70), (jumpHeight2 + bobOffsetB + 30), animFrame);
        Effects.drawExplosion(g, (screenWidth - 70), (jumpHeight2 + bobOffsetB + 40), animFrame);
        Effects.drawExplosion(g, (screenWidth - 70), (jumpHeight2 + fillImage.getHeight() - 65), animFrame);

        animFrame = animFrame + 1;
        // After ten explosion frames animFrame wraps to 1 and gameOver is cleared.
        if (animFrame > 10)
        {
          animFrame = 1;
          gameOver = false;
        }
      }

      //------------
      // Collisions
      //------------
      if (rectsOverlap(player.x, player.y, player.width, player.height, 21, jumpHeight2 + bobOffsetA, 48, 128))
      {
        if (!collisionDetected)
        {
          if (!player.crouching)
          {
            // While the player's flame is visible, the contact sets no hitFlag. In both cases the
            // flame is cleared and hud.dead is set.
            if (!player.flameVisible)
            {
              collisionDetected = true;
              hitFlag = 1;
            }
            player.flameVisible = false;
            hud.dead = true;
          }
        }
      }
      //---------------------------
      // pass level flag to player
      //---------------------------
      if (finalLevelFlag > 1)
      {
        // The flag is copied before the alarm check below, so the player receives the value 2 one
        // pass after the alarm is raised.
        player.levelFlag = finalLevelFlag;
      }
      //--------------------------------------
      // check if warning alarm / station exit
      //--------------------------------------
      if (player.y < (screenHeight/2) && gameOver)
      {
        // Unlike the scrolling station in case 9, the alarm here also needs gameOver.
        finalLevelFlag = 2;
        alarm = true;
      }

      if (bossPhase)
      {
        finalLevelFlag = 0;
      }
      //------------
      // Collisions
      //------------
      if (rectsOverlap(player.x, player.y, player.width, player.height, screenWidth - 70, jumpHeight2 + bobOffsetB, 48, 128))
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
            hud.dead = true;
            // countA counts only contacts with the right body.
            countA++;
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

  public boolean drawBgLayer2(Graphics g)
  {
    boolean done = false;

    try
    {
      switch(bgStyle)
      {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
          // Fifteen single white pixels at new random spots on every call. Style 6 and any other
          // value draw none.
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

  public boolean drawStatusBar(Graphics g)
  {
    boolean done = false;

    try
    {
      //------
      // Score
      //------
      drawChars2(g, "SCORE".toCharArray(), 5, screenHeight - 12);
      drawChars2(g, String.valueOf(score).toCharArray(), 45 , screenHeight - 12);
      //--------
      // Energy
      //--------
      for (int idx = 1; idx < energy + 1; idx++)
      {
        // Energy icons are 9 pixels apart starting at x 97, so with energy 6 the last starts at
        // 142. Zero or negative energy draws none.
        drawImageRegion(g, 88 + (idx * 9), screenHeight - 12, imageIcon, 9, 10, 25, 7);
      }
      //------
      // Ammo
      //------
      if (ammo > 0)
      {
        // The ammo icon and count are hidden when ammo is 0.
        drawImageRegion(g, screenWidth - 20, screenHeight - 12, imageIcon, 9, 9, 35, 8);
        drawChars2(g, String.valueOf(ammo).toCharArray(), screenWidth - 9, screenHeight - 12);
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

}
