package transport.go.cheat;

/** Not built yet, for the size limit. */
public class JumpActivity extends android.support.v7.app.al {
}
