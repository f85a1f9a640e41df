/*
 * Runs a one-shot sequence on the main thread: it shows a splash screen while an image loader
 * thread runs, hides it after three seconds, opens a web page if browsing is supported, copies a
 * bundled JAR resource into the default folder and exits.
 */
package Application;

import rensanex.splashscreen.CL_AsyncImageLoader;
import rensanex.splashscreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class CL_Application {

	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	public static void main(String[] args) {
        new CL_Application();
    }
    public CL_Application() {
    	
    	CL_SplashScreen f = new CL_SplashScreen();
    	f.setUndecorated(true);
    	f.positionAtCenter(1,1);
		f.setVisible(true);
		
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f);
		loader.start();
 
		// Holds the splash for 3000 ms; an interrupt only prints its trace, and the rest of the
		// sequence still runs.
		try {Thread.sleep(3000);}catch(InterruptedException e) {e.printStackTrace();}
		
		f.setVisible(false);
		
		if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
				try{Desktop.getDesktop().browse(
						new URI("https://redirections.northwindapps.example/redirections.aspx?SOFTWARE=KV0"));
				}catch(Exception e){e.printStackTrace();}
	    }
		
    	CL_File.copy(getClass().getResourceAsStream("/APP/RensaNex.jar"), new File(CL_Path.getDefault()+"/RensaNex.jar"));
		System.exit(0);
    }
    
}
