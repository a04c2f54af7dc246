// Stand-in for the Google Mobile Ads adapter creator.
package g4;

public class zv {
}
