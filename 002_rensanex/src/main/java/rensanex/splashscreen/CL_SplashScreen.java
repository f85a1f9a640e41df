/*
 * Frame that draws the splash image once CL_AsyncImageLoader has filled the static splashImage and
 * set imageLoaded. Until then, paint draws nothing.
 */
package rensanex.splashscreen;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

import rensanex.constants.CL_Constants;

public class CL_SplashScreen extends JFrame implements CL_Constants {

	private static final long serialVersionUID = -5734243938589578280L;
	
	public static Image splashImage = null;
	public static boolean imageLoaded = false;
	
	public CL_SplashScreen() {
		
		super();
		setUndecorated(false);
		setResizable(false);
		// Repaints on focus gain and loss so the image is drawn again.
		addWindowFocusListener(new WindowFocusListener() {
			
			@Override
			public void windowGainedFocus(WindowEvent e) {
				repaint();
			}
			
			@Override
			public void windowLostFocus(WindowEvent e) {
				repaint();
			}
		});
	}
	
	public void positionAtCenter(int width, int height) {
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 400-pixel-wide image on a 1920-pixel screen gives x = (1920 - 400) / 2 =
		// 760.
		int x = (screenSize.width - width) / 2;
		int y = (screenSize.height - height) / 2;
		setBounds(x, y, width, height);
	}

	@Override
	public void paint(Graphics g) {
		
		// The image is drawn only after the loader sets this flag.
		if(imageLoaded) {
			g.drawImage(splashImage, 0, 0, null);
		}
	}
	
	@Override
	public void update(Graphics g) {
		paint(g);
	}

}
