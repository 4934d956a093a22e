// Stand-in for the device's OpenGL ES 1.0, for the start only: no GPU here, so every call does
// nothing and answers 0, false or null.
package gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NullGL10 {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				Class<?> type = method.getReturnType();
				if (type == int.class) {
					return 0;
				}
				return type == boolean.class ? false : null;
			}
		});
	}
}
