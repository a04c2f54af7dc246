// Stand-in for the Google Analytics screen view hit builder.
package o3;

public class f_2 extends analytics.EventBuilderBase<f_2> {
}
