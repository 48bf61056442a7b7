/*
 * Builds a vertical layout in onCreate: a pager whose adapter reads the slide list, then a skip
 * button and a next button. The next button moves one slide ahead, or calls onDonePressed on the
 * last slide. Each page change relabels that button and reports the old and new slide. addSlide
 * refreshes the pager only once onCreate has made the adapter.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppIntro's AppIntro2 (the library is not served): the slides added with addSlide
 * in a pager, with a skip button and a next/done button. Subclasses hear onSkipPressed,
 * onDonePressed and onSlideChanged.
 */
public abstract class AppIntro2 extends AppCompatActivity {

    protected ViewPager pager;
    private final List<Fragment> slides = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private Button botonSiguiente;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout raiz = new LinearLayout(this);
        raiz.setOrientation(LinearLayout.VERTICAL);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        raiz.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout botones = new LinearLayout(this);
        Button botonSaltar = new Button(this);
        botonSaltar.setText("Saltar");
        botonSaltar.setOnClickListener(v -> onSkipPressed(slideActual()));
        botonSiguiente = new Button(this);
        botonSiguiente.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                onDonePressed(slideActual());
            }
        });
        botones.addView(botonSaltar);
        botones.addView(botonSiguiente);
        raiz.addView(botones);
        setContentView(raiz);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int anterior = 0;

            @Override
            public void onPageSelected(int position) {
                Fragment viejo = anterior < slides.size() ? slides.get(anterior) : null;
                anterior = position;
                actualizaBotonSiguiente();
                onSlideChanged(viejo, slides.get(position));
            }
        });
        actualizaBotonSiguiente();
    }

    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            actualizaBotonSiguiente();
        }
    }

    private Fragment slideActual() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void actualizaBotonSiguiente() {
        if (botonSiguiente != null) {
            botonSiguiente.setText(pager.getCurrentItem() < slides.size() - 1 ? "Siguiente" : "Hecho");
        }
    }

    public void onSkipPressed(@Nullable Fragment currentFragment) {
    }

    public void onDonePressed(@Nullable Fragment currentFragment) {
    }

    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
    }
}
