// Stand-in for Firebase A/B testing: takes the experiments and records nothing.
package a6;

import java.util.List;
import java.util.Map;

public class b_2 {
    public void c(List<Map<String, String>> experiments) throws a_2 {
    }
}
