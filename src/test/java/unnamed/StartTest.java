/*
 * Starting the app must show screen 1 and then the main menu, screen 2, each within six seconds.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void logoAndSplashLeadToTheMainMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.waitFor("screenState", 1, 6000));
        assertTrue(Phone.waitFor("screenState", 2, 6000));
    }
}
