/*
 * Starts the server program by opening its window in the centre of the screen.
 */
package vellaRex;

import java.awt.Dimension;
import java.awt.Toolkit;

public class TestServer {

	public static void main(String[] args) {
		FrmServer frm = new FrmServer();
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = frm.getSize();
		
		// This is half the spare width or height, e.g. (1920-800)/2 = 560.
		int x = (screenSize.width-frmSize.width)/2;
		int y = (screenSize.height-frmSize.height)/2;
		frm.setLocation(x, y);
		
		frm.setVisible(true);
	}
	
	
}
