// Stand-in for the mobile ads SDK's AdRequest and its builder, under their shrunk names: the
// request's a holds its parameters (none are set here).
package c.d.b.b.a;

import android.os.Bundle;

public class c_2 {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
