package com.elvivik.GuestRegistry;

/** Ids of the bindable properties and layout variables; names that share an id are one variable. */
public class BR {
    public static final int _all = 0;
    public static final int error = 17;
    public static final int firstNameError = 34;
    public static final int query = 72;
    public static final int dateState = 73;
    public static final int lastName = 80;
    public static final int name = 82;
    public static final int searching = 84;
    public static final int buttonAction = 97;
    public static final int clickListener = 97;
    public static final int onClickListener = 97;
    public static final int schoolState = 111;
    public static final int coRegistrantState = 112;
    public static final int complete = 115;
    public static final int registryEventType = 116;
    public static final int schoolVisible = 121;
    public static final int data = 127;
    public static final int item = 127;
    public static final int viewModel = 127;
    public static final int firstName = 137;
    public static final int email = 139;
    public static final int coRegistrantPromptVisible = 144;
    public static final int registrantVisible = 147;
    public static final int coRegistrantVisible = 156;
    public static final int emailError = 157;
    public static final int eventType = 164;
    public static final int locationState = 166;
    public static final int registryNameState = 176;
    public static final int loading = 179;
    public static final int handler = 181;
    public static final int presenter = 181;
    public static final int lastNameError = 182;
    public static final int registrantState = 202;
    public static final int dateVisible = 203;
    public static final int canManage = 204;
    public static final int valid = 210;
    public static final int buttonEnabled = 211;
    public static final int skipMessage = 213;
    public static final int skipped = 215;
    public static final int mode = 222;
    public static final int layoutEnabled = 224;
    public static final int hidden = 225;
    public static final int errorMessage = 227;
    public static final int emailEnabled = 228;
}
