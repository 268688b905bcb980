// Stand-in for the mobile ads SDK's AdListener, under its shrunk name: a() is called when an ad
// is closed.
package c.d.b.b.a;

public class a_2 {
    public void a() {
    }
}
