package transport.go.cheat;

import android.os.Bundle;
import android.widget.TextView;

public class IntroActivity extends android.support.v7.app.al {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.intro);
        setContentView(text);
    }
}
