package transport.go.cheat;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.List;

import transport.go.cheat.services.MovementService;
import transport.go.cheat.ui.VerticalSeekBar;
import transport.go.cheat.utils.files.FileSelectorWindow;
import transport.go.geo.text.CoordinateFormat;

public class MainActivity extends AppCompatActivity implements LocationListener {
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    static final String TAG = MainActivity.class.getSimpleName();

    TextView directionView;
    Button goBackButton, startStopButton, watchIntroButton;
    TextView selectedLocationView, speedView, distanceView, currentLocView, originalLocView;

    public static final File nmeaLogDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "NMEA_LOG");

    String selectedFilePath = null, selectedLocation = null;

    float speedMultiplier = 1.0f;
    private SharedPreferences prefs;
    VerticalSeekBar speedSeekBar;

    private TextView selectedFileView;
    private ImageButton mockFileStartButton, mockSimpleLocationButton;

    double speed;

    MovementService movementService;
    boolean serviceConnected;

    Location originalLocation;
    String locationString;
    String latitudeString;
    String longitudeString;
    String providerString;

    double distanceTravelled;
    boolean mockActive;
    double freeMilesLeft = 0L;
    boolean outOfMilesNotified;
    Location initialLocation, previousLocation;
    LocationManager locationManager;

    ServiceConnection serviceConnection = new MovementConnection(this);
    static FileSelectorWindow fileBrowser;

    public static boolean serviceBound = false;

    double metersPerMile = 1609.344;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mockActive = false;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Resources res = getResources();

        selectedFileView = findViewById(R.id.text_view_selected_file);
        selectedLocationView = findViewById(R.id.text_view_selected_location);

        speedView = findViewById(R.id.speed);
        distanceView = findViewById(R.id.distance);

        currentLocView = findViewById(R.id.current_loc);
        originalLocView = findViewById(R.id.original_loc);

        directionView = findViewById(R.id.direction);

        goBackButton = findViewById(R.id.go_back);
        startStopButton = findViewById(R.id.start_stop);
        watchIntroButton = findViewById(R.id.watch_intro);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permissions not granted! Please enable permissions for this app", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }

        Criteria criteria = new Criteria();
        String best = locationManager.getBestProvider(criteria, true);

        initialLocation = findBestLastLocation(locationManager);
        originalLocation = initialLocation;

        boolean firstTime = getPreference(getString(R.string.pref_pertama)).contentEquals("0");
        if (firstTime) {
            savePreference(res.getString(R.string.pref_free_miles), "" + (50.00 * metersPerMile));
            savePreference(res.getString(R.string.pref_pertama), "1");

            startActivity(new Intent(this, IntroActivity.class));
        }

        try { //no exception means we got gps
            locationString = CoordinateFormat.format(initialLocation.getLatitude()) + ","
                    + CoordinateFormat.format(initialLocation.getLongitude());

            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, this);
        } catch (Exception exception) {
            com.b.a.b_2.a(exception);
            try { //no gps -- fall back to fixed coordinates
                initialLocation = new Location(best);
                locationString = "40.7441,-73.9875";
                initialLocation.setLatitude(40.7441);
                initialLocation.setLongitude(-73.9875);

            } catch (Exception e) {
                showNoGpsDialog();
            }
        }

        speedSeekBar = findViewById(R.id.seekBar1);
        try {
            speedSeekBar.setProgress(1);
        } catch (Exception e) {
            com.b.a.b_2.a(e);
        }

        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));

        startStopButton.setOnClickListener(new StartStopClickListener(this));

        goBackButton.setVisibility(View.GONE);
        goBackButton.setOnClickListener(new GoBackClickListener(this));
        watchIntroButton.setOnClickListener(new WatchIntroClickListener(this));

        mockFileStartButton = findViewById(R.id.button_mock_file_start);
        mockFileStartButton.setOnClickListener(new MockFileStartClickListener(this));

        mockSimpleLocationButton = findViewById(R.id.button_mock_simple_location_start);
        mockSimpleLocationButton.setOnClickListener(new MockLocationStartClickListener(this));

        ImageButton btn = findViewById(R.id.button_select_nmea_file);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                fileBrowser.showDialog();
            }
        });

        ImageButton locationButton = findViewById(R.id.button_select_location);
        locationButton.setOnClickListener(new SelectLocationClickListener(this));

        ImageButton inputLocationButton = findViewById(R.id.button_input_location);
        inputLocationButton.setOnClickListener(new InputLocationClickListener(this, res));

        fileBrowser = new FileSelectorWindow(this, nmeaLogDirectory);
        fileBrowser.setExtensionFilter(".txt");
        fileBrowser.setListener(new FileSelectedListener(this, res));

    } //end onCreate

    void savePreference(String prefKey, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefKey, val);
        editor.apply();
    }

    private String getPreference(String key) {
        return prefs.getString(key, "0");
    }

    final void openDeveloperSettings() {

        try {
            Toast.makeText(this, "Error: Mock Location must be enabled in Developer Options!", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            showIssueDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Resources res = getResources();
        selectedFilePath = prefs.getString(res.getString(R.string.pref_selected_file), null);
        updateSelectedFileName();

        selectedLocation = prefs.getString(res.getString(R.string.pref_selected_location), null);
        selectedLocationView.setText(selectedLocation);

        updateButtonIcons();
    }

    final void updateButtonIcons() {

        if (!isMockLocationEnabled()) {
            mockFileStartButton.setImageResource(R.drawable.ic_location_disabled_black_24dp);
            mockSimpleLocationButton.setImageResource(R.drawable.ic_location_disabled_black_24dp);
        } else if (MovementService.isRunning()) {
            mockFileStartButton.setImageResource(R.drawable.ic_stop_black_24dp);
            mockSimpleLocationButton.setImageResource(R.drawable.ic_stop_black_24dp);
        } else {
            mockFileStartButton.setImageResource(R.drawable.ic_place_black_24dp);
            mockSimpleLocationButton.setImageResource(R.drawable.ic_place_black_24dp);
        }
    }

    final void updateSelectedFileName() {
        if (selectedFilePath == null || selectedFilePath.equals("")) return;

        File f = new File(selectedFilePath);

        if (f.exists()) {
            selectedFileView.setText(f.getName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_jump:
                startActivity(new Intent(this, JumpActivity.class));
                return true;

            case R.id.action_buy:
                startActivity(new Intent(this, PaymentActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1
                && resultCode == RESULT_OK) {

            LatLng latLng = com.google.android.gms.location.places.a.f.a(intent, this).h();
            selectedLocation = CoordinateFormat.format(latLng.latitude) + "," + CoordinateFormat.format(latLng.longitude);

            selectedLocationView.setText(selectedLocation);
            savePreference(getResources().getString(R.string.pref_selected_location), selectedLocation);
        }

    }

    public boolean isMockLocationEnabled() {
        boolean isMockLocation = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager opsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                isMockLocation = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "transport.go.cheat") == AppOpsManager.MODE_ALLOWED);
            } else {
                isMockLocation = !Settings.Secure.getString(getContentResolver(), "mock_location").equals("0");
            }
        } catch (Exception e) {
            return isMockLocation;
        }

        return isMockLocation;
    }

    private Location findBestLastLocation(LocationManager locationManager) {
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permissions not granted! Please enable permissions for this app", Toast.LENGTH_LONG).show();
                finish();
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }

        return bestLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (movementService == null) return;
        Location currentLocation = movementService.getCurrentLocation();
        if (previousLocation == null && currentLocation != null) {
            previousLocation = currentLocation;
        }
        else if (previousLocation == null && currentLocation == null) {
            previousLocation = location;
            Toast.makeText(this, "We are having problems determining your location!", Toast.LENGTH_SHORT).show();
        }

        if (!App.getInstance().purchased) {
            double distance = currentLocation.distanceTo(previousLocation);
            if (distance > 400.00 * metersPerMile) {
                distance = 0.00;
            }

            freeMilesLeft = Double.parseDouble(getPreference(getString(R.string.pref_free_miles)));
            distanceTravelled = Double.parseDouble(getPreference(getString(R.string.pref_distance_travelled)));

            if (freeMilesLeft > 1) { //update miles if we have miles left
                distanceTravelled = distanceTravelled + distance;
                savePreference(getString(R.string.pref_distance_travelled), distanceTravelled + "");

                if ((freeMilesLeft - distance) > 0) {
                    freeMilesLeft -= distance;
                } else {
                    freeMilesLeft = 0;
                }

                savePreference("pref_key_free", freeMilesLeft + "");
            } else {
                outOfMilesNotified = App.getInstance().outOfMilesNotified;
                if (!outOfMilesNotified) {
                    Toast.makeText(this, R.string.no_more_miles, Toast.LENGTH_SHORT).show();
                    App.getInstance().showNotification(getString(R.string.no_more_miles), "1", 1);
                    outOfMilesNotified = true;
                    App.getInstance().outOfMilesNotified = outOfMilesNotified;
                }
            }

            String direction = movementService.getDirection();
            String speed = movementService.getSpeedText();
            String currentLat = "" + currentLocation.getLatitude();
            String currentLon = "" + currentLocation.getLongitude();

            String distanceFromOriginal = "N/A";
            String originalLat = "N/A";
            String originalLon = "N/A";

            if (originalLocation != null) {
                distanceFromOriginal = currentLocation.distanceTo(originalLocation) + " meters";
                originalLat = "" + originalLocation.getLatitude();
                originalLon = "" + originalLocation.getLongitude();
            }

            directionView.setText(direction);
            speedView.setText(speed);
            currentLocView.setText(currentLat + " , " + currentLon);
            distanceView.setText(distanceFromOriginal);
            originalLocView.setText(originalLat + " , " + originalLon);
        }
        previousLocation = currentLocation;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            bindService(new Intent(this, MovementService.class),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);

            serviceBound = true;

        } catch (Exception e) {
            com.b.a.b_2.a(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            if (serviceConnected) {
                unbindService(serviceConnection);
                serviceConnected = false;
            }
        } catch (Exception e) {
            com.b.a.b_2.a(e);
        }
        serviceBound = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    public void showIssueDialog() {

        String deviceName = android.os.Build.MANUFACTURER
                + "+"
                + android.os.Build.MODEL;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.issue_title);
        builder.setMessage(R.string.issue_body)

                .setCancelable(true)
                .setIcon(R.mipmap.ic_launcher)

                .setPositiveButton(R.string.open_browser, new OpenBrowserClickListener(this, deviceName));
        AlertDialog alert = builder.create();
        alert.setOnShowListener(new IssueDialogShowListener(this, alert));

        alert.show();
    }

    public void showNoGpsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.gps_title);
        builder.setMessage(R.string.no_gps)

                .setCancelable(true)
                .setIcon(R.mipmap.ic_launcher)

                .setPositiveButton(R.string.go_to_settings, new GoToSettingsClickListener(this));
        AlertDialog alert = builder.create();
        alert.setOnShowListener(new GpsDialogShowListener(this, alert));

        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                } else {
                    Toast.makeText(this, "Permissions not granted! Please enable permissions for this app", Toast.LENGTH_LONG).show();
                    finish();
                }
                return;
            }
        }
    }

}
