/*
 * Opens a subscription screen that carries its source and screen names, then adds one price button
 * for each subscription SKU that the purchase module has product data for. Tapping a button asks
 * the PurchaseManager2 service to buy that SKU, passing on the same source and screen.
 */
package com.minovex.iap.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarania.purchase.ProductData;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.module.common.BaseActivity;

import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import easy.killer.sudoku.puzzle.solver.free.R;
import module.PurchaseModule;

/**
 * Host of the subscription screen, opened from a source on a named screen. It offers each
 * subscription the store has product data for; with none, it reports the failure.
 */
public class SubscribeActivity extends BaseActivity {
    public static void start(Context context, String source, String screen) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("screen", screen);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start2(Context context, String source, String screen) {
        start(context, source, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_subscribe);
        String source = getIntent().getStringExtra("source");
        String screen = getIntent().getStringExtra("screen");
        LinearLayout planList = findViewById(R.id.planList);
        for (String sku : PurchaseManager2.getSubscriptionSkus()) {
            ProductData product = PurchaseModule.getProductData(sku);
            // A SKU without loaded product data gets no button at all, rather than a button with
            // no price.
            if (product == null) {
                continue;
            }
            Button plan = new Button(this);
            plan.setText(product.getDisplayPrice());
            // The lambda captures source and screen, so the buy call gets the same origin values
            // the screen was started with.
            plan.setOnClickListener(v -> ServiceLocator.getService(PurchaseManager2.class).buy(this, sku, source, screen));
            planList.addView(plan);
        }
        // When no plan is shown, which includes an empty SKU list, the failure toast appears but
        // the screen stays open until it is closed.
        if (planList.getChildCount() == 0) {
            Toast.makeText(this, StringIds.purchase_fail, Toast.LENGTH_SHORT).show();
        }
        findViewById(R.id.closeButton).setOnClickListener(v -> finish());
    }
}
