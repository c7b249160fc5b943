/*
 * Starts play and checks that frameCounter stays at 0 while the level's opening text waits, until
 * # clears waitingForKey. It then resets the shield's tip flag and drops a shield power-up on the
 * ship. Message 27 must appear and hold the frame counter through a 0 press, and only # dismisses
 * it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The level's opening text waits for a key; a message holds play until # dismisses it. */
public class MessagesTest {

    @Test
    public void openingTextAndPickupMessage() throws Exception {
        final GameCanvas game = Phone.play();
        Thread.sleep(300);
        assertEquals("the opening text holds the scroll", 0, Phone.get("frameCounter"));
        Phone.press("POUND");
        assertFalse(game.waitingForKey);
        assertTrue(Phone.until(() -> (Integer) Phone.get("frameCounter") > 0, 2000));

        ((byte[]) Phone.get("pickupTipShown"))[8] = 0;         // the shield's first pickup tells of it
        final PowerUp shield = new PowerUp(game.player.x, game.player.y, 15, 15, 0, false,
            GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 0, (byte) 8, game);
        game.bonuses.addElement(shield);
        assertTrue(Phone.until(() -> GameCanvas.messageShown && Phone.get("messageType").equals(27), 3000));
        Object frame = Phone.get("frameCounter");
        Phone.press("0");
        Thread.sleep(200);
        assertTrue("0 answers only message 12", GameCanvas.messageShown);
        // An unchanged frame counter shows that play stays held while the message is up.
        assertEquals(frame, Phone.get("frameCounter"));
        Phone.press("POUND");
        assertFalse(GameCanvas.messageShown);
        assertTrue(GameCanvas.messageDismissed);
    }
}
