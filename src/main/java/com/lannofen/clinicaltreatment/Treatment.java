/*
 * Fills the name and treatment text views of activity_treatment from the Diseases object carried
 * in the Intent that started this activity.
 */
package com.lannofen.clinicaltreatment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lannofen.clinicaltreatment.Models.Diseases;

/**
 * Shows the disease that SearchActivity passed under "object" and its treatment.
 */
public class Treatment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        // The Intent must carry a Diseases object under "object". Without it, diseases is null and
        // the setText calls below throw a NullPointerException.
        Diseases diseases = (Diseases) getIntent().getSerializableExtra("object");
        ((TextView) findViewById(R.id.txt_disease_name)).setText(diseases.getName());
        ((TextView) findViewById(R.id.txt_treatment)).setText(diseases.getTreatment());
    }
}
