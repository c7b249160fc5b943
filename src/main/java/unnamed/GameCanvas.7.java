package unnamed;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Most game state is held in static fields, so it is shared by every instance and outlives any one
 * canvas.
 */
public class GameCanvas extends Canvas
  implements Runnable, CommandListener
{
  private MarsMission mission = null;

  public HeroShip player = null;

  public Resources hud = null;

  public Explosion enemy = null;

  public Star stage = null;

  public PowerUp currentBullet = null;

  public Boss boss = null;

  public Vector sprites = null;

  public Vector enemies = null;

  public Vector enemyMissiles = null;

  public Vector bombs = null;

  public Vector enemies2 = null;

  public Vector explosions = null;

  public Vector bonuses = null;

  private boolean canSave = false;

  private static Image backgroundImage = null;

  private static Image fontImage = null;

  private static Image shipImage = null;

  private static Image bulletImage = null;

  private static Image backgroundImage2 = null;

  private static Image enemyImage = null;

  private static Image bossImage = null;

  private static Image arrowImage = null;

  private static Image cursorImage = null;

  private static Image imageIcon = null;

  public static int screenWidth = 0;

  public static int screenHeight = 0;

  private static RecordStore recordStore;

  private static int frameCounter2 = 0;

  private static int helpPage = 0;

  private static int aboutPage = 0;

  private static int bgStyle = 1;

  private static int screenState = 0;

  private static int countdown = 0;

  private static byte dropTimer = 0;

  private static byte hitFlag = 0;

  private static byte ammo = 5;

  private static byte energy = 6;

  /**
   * Slots 0..14. A 0 slot triggers its one-off event on pickup and is then set to 1.
   */
  private static byte[] levelFlags = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

  private static int score = 0;

  private static int frameCounter = 0;

  private static int dirCounter = 0;

  private static int bossCount = 0;

  private static int burstCounter = 0;

  private static int bossKills = 0;

  private static int blinkState = 0;

  private static int countA = 0;

  private static int bossHits = 0;

  private static int menuIndex = 1;

  public boolean collisionDetected = false;

  public boolean animDone = false;

  public boolean spawnOverride = false;

  private static boolean hasFont = false;

  private static boolean hasAssets = false;

  public static byte actionState = 0;

  public static int kills = 0;

  public static boolean eventTriggered = false;

  public static boolean bombDropping = false;



public boolean checkSpriteCollisions(Graphics paramGraphics)
  {
    boolean bool = false;
    int i = 0;
    int j = 0;
    int k = 0;
    int m = 0;
    try {
      // Return values are ignored here; each pass catches and prints its own exceptions.
      checkBulletCollisions(paramGraphics, this.sprites);
      checkBulletCollisions(paramGraphics, this.enemies);
      checkBulletCollisions(paramGraphics, this.enemyMissiles);
      checkBulletCollisions(paramGraphics, this.bombs);
      for (int n = 0; n < this.bonuses.size(); n++) {
        this.currentBullet = ((PowerUp)this.bonuses.elementAt(n));
        // Only animState 1..13 and 25 are collected; values 14..24 are skipped by this test.
        if ((rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, this.currentBullet.x, this.currentBullet.y, this.currentBullet.width, this.currentBullet.height)) && (!this.collisionDetected) && (!this.currentBullet.outOfBounds) && (((this.currentBullet.animState < 14) || (this.currentBullet.animState == 25))))
        {
          if ((this.currentBullet.animState >= 14) && (this.currentBullet.animState == 25)) {}
          switch (this.currentBullet.animState) {
          case 1:
            this.player.weaponLevel = 2;
            // The event fires only while the slot is 0, and the slot is then set to 1 so it fires
            // once. With the initial all-1 array nothing fires until a slot is cleared.
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              blinkState = 20;
              actionState = 1;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 2:
            this.player.weaponLevel = 3;
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 21;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 3:
            this.player.weaponLevel = 4;
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 22;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 4:
            this.player.weaponLevel = 5;
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 23;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 5:
            // dropTimer is a byte, so sums wrap: 120 + 10 gives -126, which then counts as <= 0 in
            // the contact checks.
            dropTimer = (byte)(dropTimer + 10);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 24;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 6:
            energy = (byte)(energy + 1);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 25;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            if (!hasFont)
              this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)20, this));
            break;
          case 7:
            ammo = (byte)(ammo + 1);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 26;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            if (!hasAssets)
              this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)21, this));
            break;
          case 8:
            this.player.flameVisible = true;
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 27;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            break;
          case 9:
            addScore((byte)19);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 28;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)14, this));
            break;
          case 10:
            addScore((byte)20);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 29;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)15, this));
            break;
          case 11:
            addScore((byte)21);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 30;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)16, this));
            break;
          case 12:
            addScore((byte)22);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 31;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)17, this));
            break;
          case 13:
            addScore((byte)23);
            energy = (byte)(energy + 1);
            if (levelFlags[this.currentBullet.animState] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 32;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[this.currentBullet.animState] = 1;
            }
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)18, this));
            break;
          case 25:
            addScore((byte)25);
            // levelFlags has 15 slots (0..14), so type 25 uses slot 14; indexing by animState here
            // would throw.
            if (levelFlags[14] == 0)
            {
              eventTriggered = true;
              actionState = 1;
              blinkState = 33;
              frameCounter2 = 0;
              helpPage = 0;
              aboutPage = 0;
              levelFlags[14] = 1;
            }
            this.bossHits = (this.bossHits + 1);
            this.bonuses.addElement(new PowerUp(this.currentBullet.x, this.currentBullet.y, 15, 15, 0, false, screenWidth, screenHeight, 0, -6, (byte)19, this));
          }

          // Flagging the pickup stops it from being collected again on a later frame.
          this.currentBullet.outOfBounds = true;
        }
      }

      // Body contact with the boss. A set flameVisible takes the hit instead of collisionDetected,
      // and it is used up either way.
      if ((rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, this.boss.x, this.boss.y, this.boss.width, this.boss.height)) && (!Boss.paused) && (!this.collisionDetected) && (!this.boss.outOfBounds) && (!this.player.crouching)) {
        if (!this.player.flameVisible) {
          this.collisionDetected = true;
          hitFlag = 1;
        }
        this.player.flameVisible = false;
      }
      for (int n = 0; n < this.enemies2.size(); n++) {
        this.enemy = ((Explosion)this.enemies2.elementAt(n));
        // Only shot types 1..7 and 20 hurt the boss, and the shot's box is widened 10 px. Type 20
        // stays active after hitting.
        if ((!this.enemy.outOfBounds) && ((this.enemy.type <= 7) || (this.enemy.type == 20)) && (rectsOverlap(this.enemy.x, this.enemy.y, this.enemy.width + 10, this.enemy.height, this.boss.x, this.boss.y, this.boss.width, this.boss.height)) && (!Boss.paused) && (!this.boss.outOfBounds) && ((this.enemy.type <= 7) || (this.enemy.type == 20)))
        {
          if (this.enemy.type != 20)
            this.enemy.outOfBounds = true;
          drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 3, 2, 0, 0);
          drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 11, 11, 4, 0);
          drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 8, 16, 16, 0);
          switch (this.enemy.type) {
          case 1:
            kills++;
            break;
          case 2:
            kills += 2;
            break;
          case 3:
          case 4:
            kills++;
            break;
          case 5:
          case 6:
          case 7:
            kills++;
            break;
          case 20:
            kills++;
            break;
          case 27:
            kills++;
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

          // The test is strictly greater, so boss type 1 falls after 41 counted hits and type 11
          // after 66. A type 2 shot counts double.
          if (kills > i1) {
            this.animDone = false;
            bossKills++;
            bombDropping = true;
            this.boss.frame = 1;
            // x ^ x is always 0, so this resets the count for the next boss.
            kills = (byte)(kills ^ kills);
            this.boss.outOfBounds = true;
          }
        }

        // What follows is player contact. Types 1..7 and 27 never hurt the player, and nothing
        // does while crouching or already hit.
        if ((this.enemy.outOfBounds) || (this.enemy.type <= 7) || (this.enemy.type == 27) || (!rectsOverlap(this.enemy.x, this.enemy.y, this.enemy.width, this.enemy.height, this.player.x, this.player.y, this.player.width, this.player.height)) || (this.collisionDetected) || (this.player.crouching))
          continue;
        if (!this.player.flameVisible) {
          this.player.animTicks = 0;
          this.player.frameIndex = 4;
          switch (this.enemy.type) {
          case 23:
            dropTimer = (byte)(dropTimer - 2);
            break;
          case 24:
            dropTimer = (byte)(dropTimer - 2);
            break;
          case 25:
            dropTimer = (byte)(dropTimer - 3);
            break;
          }

          // Contact ends the run only once dropTimer is zero or below. Types other than 23..25
          // take nothing off but still reach this check.
          if (dropTimer <= 0) {
            this.collisionDetected = true;
            hitFlag = 1;
          }
        }
        this.player.flameVisible = false;
        if ((this.enemy.type == 20) && (this.enemy.type == 27))
          continue;
        this.enemy.outOfBounds = true;
      }

      bool = true;
    }
    catch (Exception localException) {
      logMessage(new StringBuffer().append("Error SpriteCollision:").append(localException).toString(), true);
      this.mission.showError(new StringBuffer().append("SpriteCollision:").append(localException.toString()).toString());
    }
    return bool;
  }

  public boolean checkBulletCollisions(Graphics paramGraphics, Vector paramVector)
  {
    int i = 0;
    int j = 0;
    int k = 0;
    int m = 0;
    int n = 0;
    boolean bool = false;
    try {
      for (int i2 = 0; i2 < paramVector.size(); i2++) {
        this.hud = ((Resources)paramVector.elementAt(i2));

        j = this.hud.x;
        k = this.hud.y;
        m = this.hud.width;
        // The hit box is trimmed 7 px in height. The trimmed j, k, m, n are also used for shot
        // hits and as the drop point for bonuses.
        n = this.hud.height - 7;
        if (rectsOverlap(this.player.x, this.player.y, this.player.width, this.player.height, j, k, m, n)) {
          if ((!this.hud.dead) && (!this.collisionDetected) && (!this.player.crouching)) {
            if (!this.player.flameVisible) {
              this.collisionDetected = true;
              hitFlag = 1;
            }
            this.player.flameVisible = false;
            // Types 14 and 15 are never marked dead by contact or by shots, and shots that hit
            // them are not consumed.
            if ((this.hud.type != 14) && (this.hud.type != 15)) {
              this.hud.dead = true;
            }
            countA++;
          }
        }

        for (int i3 = 0; i3 < this.enemies2.size(); i3++) {
          this.enemy = ((Explosion)this.enemies2.elementAt(i3));
          if ((!this.enemy.outOfBounds) && ((this.enemy.type <= 7) || (this.enemy.type == 20) || (this.enemy.type == 27)) && (rectsOverlap(this.enemy.x, this.enemy.y, this.enemy.width + 10, this.enemy.height, j, k, m, n)) && (!this.hud.dead)) {
            // Score is added for every overlapping shot, not only the one that finishes the
            // object.
            addScore(this.hud.type);
            switch (this.enemy.type) {
            case 1:
              this.hud.scratchA++;
              break;
            case 2:
              this.hud.scratchA++;
              break;
            case 3:
            case 4:
              this.hud.scratchA++;
              break;
            case 5:
            case 6:
              this.hud.scratchA += 2;
              break;
            case 7:
              this.hud.scratchA += 2;
              break;
            case 20:
              this.hud.scratchA += 5;
              break;
            case 27:
              this.hud.scratchA += 10;
            }

            if ((this.hud.type != 14) && (this.hud.type != 15)) {
              // animState is the hit threshold and scratchA the damage taken. With animState 3,
              // the object dies on the third type-1 hit, or on the second type-5 hit (2+2 >= 3).
              if (this.hud.animState <= this.hud.scratchA) {
                this.hud.dead = true;
                countA++;
                dirCounter++;
                bossCount++;
                burstCounter++;
              }
              else {
                drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 3, 2, 0, 0);
                drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 11, 11, 4, 0);
                drawClippedImage(paramGraphics, this.enemy.x, this.enemy.y, imageIcon, 8, 16, 16, 0);
                this.hud.flipped = true;
              }
            }
            // The drop counters use ==, so they fire on every 5th, 17th and 11th kill respectively
            // and then restart.
            if (dirCounter == 5) {
              dirCounter = 0;
              // Drops are allowed while frameCounter <= 5 screen heights (1600 at height 320), on
              // any bgStyle other than 1, or when spawnOverride is set.
              if ((frameCounter <= screenHeight * 5) || (bgStyle != 1) || (this.spawnOverride)) {
                this.bonuses.addElement(new PowerUp(j, k, 15, 15, 0, false, screenWidth, screenHeight, 0, 3, (byte)25, this));
              }
            }
            if (burstCounter == 17) {
              burstCounter = 0;
              if ((frameCounter <= screenHeight * 5) || (bgStyle != 1) || (this.spawnOverride)) {
                this.bonuses.addElement(new PowerUp(j, k, 15, 15, 0, false, screenWidth, screenHeight, 0, 1, (byte)randomInt(9, 12), this));
              }
            }
            if (bossCount == 11) {
              // hitFlag is also the type of the next drop. It climbs by one every 11 kills and is
              // set back to 1 whenever the player is hit. At weaponLevel 5 only types above 4 are
              // dropped.
              if (hitFlag <= 11) {
                if (this.player.weaponLevel < 5) {
                  if ((frameCounter <= screenHeight * 5) || (bgStyle != 1) || (this.spawnOverride)) {
                    this.bonuses.addElement(new PowerUp(j, k, 15, 15, 0, false, screenWidth, screenHeight, 0, 2, hitFlag, this));
                  }
                }
                else if ((hitFlag > 4) && 
                  (((frameCounter <= screenHeight * 5) || (bgStyle != 1) || (this.spawnOverride))))
                  this.bonuses.addElement(new PowerUp(j, k, 15, 15, 0, false, screenWidth, screenHeight, 0, 2, hitFlag, this));
              }
              hitFlag = (byte)(hitFlag + 1);
              bossCount = 0;
            }
            if ((this.enemy.type != 20) && (this.enemy.type != 27) && (this.hud.type != 14) && (this.hud.type != 15))
              this.enemy.outOfBounds = true;
          }
          if ((this.enemy.outOfBounds) || (this.enemy.type <= 7) || (this.enemy.type == 27) || (!rectsOverlap(this.enemy.x, this.enemy.y, this.enemy.width, this.enemy.height, this.player.x, this.player.y, this.player.width, this.player.height)) || (this.collisionDetected) || (this.player.crouching))
            continue;
          if (!this.player.flameVisible) {
            dropTimer = (byte)(dropTimer - 1);
            this.player.animTicks = 0;
            this.player.frameIndex = 4;
            if (dropTimer <= 0) {
              this.collisionDetected = true;
              hitFlag = 1;
            }
          }
          this.player.flameVisible = false;
          if ((this.enemy.type == 20) || (this.enemy.type == 27) || (this.hud.type == 14) || (this.hud.type == 15))
            continue;
          this.enemy.outOfBounds = true;
        }

      }

      bool = true;
    }
    catch (Exception localException) {
      System.out.println(new StringBuffer().append("Exception in  enemy Collision").append(localException).toString());
      bool = false;
    }
    return bool;
  }

  /**
   * Maps a type code to points; unlisted codes, including 7 and 8, give 80. Codes 20..23 give the
   * large amounts, from 250 to 5000.
   */
  public void addScore(byte paramByte)
  {
    switch (paramByte) {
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

  public boolean rectsOverlap(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8)
  {
    boolean bool = false;

    // Overlap test on half-open spans: on each axis one rectangle's start must fall inside the
    // other's [start, start+size). Edges that only touch do not count. For example, (0,0,10,10)
    // and (10,0,5,5) give false, since 10 >= 0+10 and 0 < 10.
    if ((((paramInt5 < paramInt1) || (paramInt5 >= paramInt1 + paramInt3)) && ((paramInt1 < paramInt5) || (paramInt1 >= paramInt5 + paramInt7))) || (((paramInt6 < paramInt2) || (paramInt6 >= paramInt2 + paramInt4)) && ((paramInt2 < paramInt6) || (paramInt2 >= paramInt6 + paramInt8))))
    {
      return bool;
    }

    bool = true;

    return bool;
  }

  public void keyPressed(int keyCode) {
  int action = 0;
  try {
    // screenState selects the key handler. On sub-screens, 22/-22 returns to the main menu (state
    // 2).
    switch (screenState) {
    case 2:
      if (handleMainMenuKey(keyCode) == false)
        screenState = 2;
      repaint();
      break;
    case 3:
      if (handleSettingsKey(keyCode) == false)
        screenState = 3;
      repaint();
      break;
    case 4:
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
        // Leaving this screen closes the record store. Key 21/-21 overwrites the save data and
        // stays on the screen.
        recordStore.closeRecordStore();
      }
      if ((keyCode == 21) || (keyCode == -21))
        overwriteSaveData();
      repaint();
      break;
    case 7:
      // Any other key is ignored here, without a repaint.
      if ((keyCode != 22) && (keyCode != -22))
        return;
      screenState = 2;
      break;
    case 8:
      handleHeroSelectKey(keyCode);
      break;
    case 10:
      if (handleContinueKey(keyCode) != false) break;
      screenState = 10;
      break;
    case 9:
    case 11:
    case 12:
    case 13:
      // States 9, 11, 12 and 13 share the game handler, and a false result drops back to state 9.
      if (handleGameKey(keyCode) != false) break;
      screenState = 9;
      break;
    // State 14 ignores all keys.
    case 14:
      break;
    case 15:
      switch (keyCode) {
      case 50:
      case -1:
      case 1:
        // menuIndex stays within 1..3. Keys 50/-1/1 move up and 56/-6/6 move down.
        if ((menuIndex <= 1)) break;
        menuIndex -= 1;
        break;
      case 56:
      case -6:
      case 6:
        if ((menuIndex >= 3)) break;
        menuIndex += 1;
        break;
      case -22:
      case 22:
        // Confirming starts a countdown of 6 and moves to state 14. No repaint is requested for
        // this state.
        countdown = 6;
        screenState = 14;
      }

      break;
    default:
      if (handleGameKey(keyCode) == false)
        screenState = 9;
      repaint();
    }
    return;
  }
  catch (Exception localException) {
    logMessage(new StringBuffer().append("Exception in keyPressed").append(localException.toString()).toString(), true);
    this.mission.showError(new StringBuffer().append("keyPressed").append(localException.toString()).toString());
    localException.printStackTrace(); } 
  }
}
