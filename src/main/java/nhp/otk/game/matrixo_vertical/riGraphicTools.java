package nhp.otk.game.matrixo_vertical;

import android.opengl.GLES20;

public class riGraphicTools {
	// The program GameView links the image shaders into.
	public static int sp_Image;

	public static int loadShader(int type, String shaderCode) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, shaderCode);
		GLES20.glCompileShader(shader);
		return shader;
	}
}
