package android.support.v7.app;

/** Stand-in for the support library's activity base. */
public class al extends android.app.Activity {
}
