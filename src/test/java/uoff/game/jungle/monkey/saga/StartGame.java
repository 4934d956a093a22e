package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.WindowedMean;

import gl.NullGL10;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run only when asked for (mvn test -Dtest=StartGame; x86 only, for libGDX's native
 * library): starts MainActivity as Android does and plays the GL surface with the GL stand-in,
 * since Robolectric has no EGL.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		GL10 gl = NullGL10.create();
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		// onSurfaceCreated would set these up; it needs EGL.
		Field mean = AndroidGraphics.class.getDeclaredField("mean");
		mean.setAccessible(true);
		mean.set(graphics, new WindowedMean(5));

		graphics.onSurfaceChanged(gl, 800, 480);
		for (int i=0; i<5; i++) {
			graphics.onDrawFrame(gl);
		}
		System.out.println("Screen showing: " + MainGame.instance.getScreen().getClass().getName());
	}
}
