/*
 * Provides a scanner screen that inherits all capture behaviour unchanged from the barcode
 * library.
 */
package com.example.leitornrimenegazzo;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

}
