// Stand-in for the support library's activity base class, under its shrunk name: an Activity.
package a.b.i.a;

import android.app.Activity;

public class m extends Activity {
}
