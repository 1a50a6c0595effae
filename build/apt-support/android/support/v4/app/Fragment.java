package android.support.v4.app;

/** On the annotation processor's source path only: arouter-compiler looks this type up. Not compiled. */
public class Fragment {
}
