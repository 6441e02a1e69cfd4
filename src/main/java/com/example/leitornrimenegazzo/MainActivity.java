/*
 * Launches a barcode scan from a button and shows the scanned semicolon-separated record in a
 * dialog, with a days-until-expiry notice. onCreate wires the button to ScanCode, which configures
 * ScanOptions and starts the scanner through barLauncher. The launcher's callback splits the text,
 * parses field 2 as a date and builds the HTML message.
 */
package com.example.leitornrimenegazzo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    Button btnScan;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed and before it starts, which the result API requires.
     */
    ActivityResultLauncher<ScanOptions> barLauncher = registerForActivityResult(new ScanContract(), result ->{
        // Null contents means nothing was read, such as after a cancelled scan, so no dialog
        // appears.
        if(result.getContents() != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle("DETALHAMENTO NRI");

            String strnri = result.getContents();
            // Scanned text is semicolon-separated; field 2 must be a dd/MM/yyyy date, and fields 0
            // to 11 are shown below, empty where the text has fewer.
            String[] campos = (strnri + ";;;;;;;;;;;").split(";", -1);
            // Parsing is lenient by default, so an out-of-range day or month rolls over instead of
            // failing.
            SimpleDateFormat formatadordata = new SimpleDateFormat("dd/MM/yyyy");
            Date Vencimento;
            Date Hoje = new Date();
            // Stays empty when field 2 does not parse, so the dialog's alert line ends blank.
            String Alerta="";


            try {
                Vencimento=formatadordata.parse(campos[2]);
                // Both dates are midnight, so whole days are counted; a past date gives a negative count.
                Hoje=formatadordata.parse(formatadordata.format(Hoje));
                long diff = Vencimento.getTime() - Hoje.getTime();

                // Milliseconds become whole days by integer division, e.g. 259200000 / 1000 / 60 /
                // 60 / 24 = 3.
                Alerta =  "Atenção produto estará vencendo em : "+ (diff / 1000 / 60 / 60 / 24) + " dias" ;

            }
            catch (Exception e)
                {}
            // <br> para quebrar linha no Html
            builder.setMessage(Html.fromHtml("Cód Produto: " + campos[0] +
                    "<br><br>Nome Produto: " + campos[1] +
                    "<br><br>Vencimento: " + campos[2] + "<br><br>Recebimento: " + campos[3] +
                    "<br><br>Carregar Até: " + campos[4] + "<br><br>Conferente: " + campos[5] +
                    "<br><br>Lote: " + campos[6] + "<br><br>Hora: " + campos[7] +
                    "<br><br>Quantidade: " + campos[8] + "<br><br>Motorista: " + campos[9] +
                    "<br><br>Origem: " + campos[10] + "<br><br>Placa: " + campos[11]   + "<br><br><b>Alerta Vencimento : " + Alerta +"</b>" ));
            // Closes only the dialog, so the activity stays ready for another scan.
            builder.setPositiveButton("FECHAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    });




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Works only after setContentView has inflated the layout that holds this button.
        btnScan=findViewById(R.id.btnScan);
        btnScan.setOnClickListener(v ->{
        ScanCode();
        });
    }
    private void ScanCode(){
        ScanOptions options = new ScanOptions();
        options.setPrompt("Pressione botão de aumentar volume para ligar o led");
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        // Uses this package's own subclass as the camera screen, and the result returns to
        // barLauncher's callback.
        options.setCaptureActivity(CaptureActivity.class);
        barLauncher.launch(options);
    }
}
