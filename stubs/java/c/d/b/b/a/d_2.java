// Stand-in for the mobile ads SDK's AdSize, under its shrunk name: e is the smart banner size.
package c.d.b.b.a;

public class d_2 {
    public static final d_2 e = new d_2(-1, -2);

    public final int width;
    public final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
