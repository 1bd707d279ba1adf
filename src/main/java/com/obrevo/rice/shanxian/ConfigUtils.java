package com.obrevo.rice.shanxian;

public class ConfigUtils {}
