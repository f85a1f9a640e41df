/*
 * Runs the splash screen's image loader directly on the test thread. It then expects the logo flag
 * to be set and the frame to take the image's size, centred on the screen.
 */
package rensanex.splashscreen;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import org.junit.jupiter.api.Test;

class CL_SplashScreenTest {

	@Test
	void loadsTheLogoAndCentresTheFrameOnIt() {
		CL_SplashScreen f = new CL_SplashScreen();
		f.setUndecorated(true);
		// A 1×1 frame first, so the bounds below only match if loading resizes and recentres it.
		f.positionAtCenter(1, 1);
		new CL_AsyncImageLoader(f).run();
		assertTrue(CL_SplashScreen.imageLoaded);
		int width = CL_SplashScreen.splashImage.getWidth(null), height = CL_SplashScreen.splashImage.getHeight(null);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Rectangle((screen.width - width) / 2, (screen.height - height) / 2, width, height), f.getBounds());
		f.dispose();
	}

}
