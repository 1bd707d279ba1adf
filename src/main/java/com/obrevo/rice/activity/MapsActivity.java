/*
 * Empty map activity that inherits all behaviour from AppCompatActivity.
 */
package com.obrevo.rice.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MapsActivity extends AppCompatActivity {}
