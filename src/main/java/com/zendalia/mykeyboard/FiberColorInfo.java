/*
 * Turns a fiber number and a tube offset into a pair of display names: a tube name in the pair's
 * first slot and a fiber color name in its second. The constructor resolves twenty-four localized
 * names from string resources. It then derives the fiber color from fiberNumber and the tube name
 * from tubeOffset, writing both into the one TextPair that getPair exposes. Fiber colors cycle
 * through twelve names in a fixed order for fiber numbers 1 to 432, and the tube name steps up
 * once every twelve offsets from 1 to 144. Inputs outside those ranges leave the matching slot
 * null.
 */
package com.zendalia.mykeyboard;

import android.content.Context;

import com.zendalia.fibercolorcode.R;

/**
 *
 * This class is responsible for deciding the color values of the fiber and tube.
 *
 * The constructor takes in fiberNumber and tubeOffset and updates TextPair pair's
 * values.
 *
 */
public class FiberColorInfo {

    /**
     * Needed only while the constructor reads string resources, but it stays referenced for the
     * object's lifetime.
     */
    private Context context;

    // Colors
    public String blueName;
    /**
     * The twelve color names are filled by loadColorNames, blue through aqua, in the same order
     * that applyColorForFiber cycles through. They are public and assignable, but the pair already
     * holds the strings copied at construction, so changing a field later does not change the
     * pair.
     */
    public String orangeName;
    public String greenName;
    public String brownName;
    public String slateName;
    public String whiteName;
    public String redName;
    public String blackName;
    public String yellowName;
    public String violetName;
    public String roseName;
    public String aquaName;

    // Tubes
    public String tube1Name;
    /**
     * tube1Name to tube12Name are read by selectTubeForFiber, one per block of twelve offsets.
     */
    public String tube2Name;
    public String tube3Name;
    public String tube4Name;
    public String tube5Name;
    public String tube6Name;
    public String tube7Name;
    public String tube8Name;
    public String tube9Name;
    public String tube10Name;
    public String tube11Name;
    public String tube12Name;

    // represents the fiber and tube colors
    private TextPair pair = new TextPair();


    /**
     * Order matters: loadColorNames must run first, because applyColorForFiber and
     * selectTubeForFiber copy from the name fields, which are null until loaded. Example:
     * fiberNumber 50 and tubeOffset 40 give second = orangeName and first = tube4Name.
     */
    public FiberColorInfo( Context context, int fiberNumber, int tubeOffset ) {
        this.context = context;
        loadColorNames();
        applyColorForFiber( fiberNumber );
        selectTubeForFiber( tubeOffset );
    }

    // Selects and sets tube name from Resources
    private void selectTubeForFiber(int offset) {
        // Each branch covers twelve consecutive offsets, so the tube chosen is number (offset - 1)
        // / 12 + 1 in integer division. For offset 40 that is 39 / 12 + 1 = 4, giving tube4Name.
        // An offset of 0, a negative one or one above 144 matches no branch and leaves pair.first
        // null.
        if( offset >= 1 && offset <= 12 ) {
            // Offsets are compared, not tube numbers, so offset 12 still gives tube1Name and 13 is
            // the first offset that gives tube2Name.
            pair.setFirst( tube1Name );
        } else if( offset >= 13 && offset <= 24 ) {
            pair.setFirst( tube2Name );
        }  else if( offset >= 25 && offset <= 36 ) {
            pair.setFirst( tube3Name );
        }  else if( offset >= 37 && offset <= 48 ) {
            pair.setFirst( tube4Name );
        }  else if( offset >= 49 && offset <= 60 ) {
            pair.setFirst( tube5Name );
        }  else if( offset >= 61 && offset <= 72 ) {
            pair.setFirst( tube6Name );
        }  else if( offset >= 73 && offset <= 84 ) {
            pair.setFirst( tube7Name );
        }  else if( offset >= 85 && offset <= 96 ) {
            pair.setFirst( tube8Name );
        }  else if( offset >= 97 && offset <= 108 ) {
            pair.setFirst( tube9Name );
        }  else if( offset >= 109 && offset <= 120 ) {
            pair.setFirst( tube10Name );
        }  else if( offset >= 121 && offset <= 132 ) {
            pair.setFirst( tube11Name );
        }  else if( offset >= 133 && offset <= 144 ) {
            pair.setFirst( tube12Name );
        }
    }

    // Loads color values from Resources
    private void loadColorNames() {
        // The names come from localized string resources, so they follow the device language. The
        // same resources are what ColorListAdapter compares against when it chooses swatch images.
        blueName = context.getString( R.string.blue );
        orangeName = context.getString( R.string.orange );
        greenName = context.getString( R.string.green );
        brownName = context.getString( R.string.brown );
        slateName = context.getString( R.string.slate );
        whiteName = context.getString( R.string.white );
        redName = context.getString( R.string.red );
        blackName = context.getString( R.string.black );
        yellowName = context.getString( R.string.yellow );
        violetName = context.getString( R.string.violet );
        roseName = context.getString( R.string.rose );
        aquaName = context.getString( R.string.aqua );

        // The tube names are loaded here too, so every field is set before the constructor's next
        // two steps read them.
        tube1Name = context.getString( R.string.tube1 );
        tube2Name = context.getString( R.string.tube2 );
        tube3Name = context.getString( R.string.tube3 );
        tube4Name = context.getString( R.string.tube4 );
        tube5Name = context.getString( R.string.tube5 );
        tube6Name = context.getString( R.string.tube6 );
        tube7Name = context.getString( R.string.tube7 );
        tube8Name = context.getString( R.string.tube8 );
        tube9Name = context.getString( R.string.tube9 );
        tube10Name = context.getString( R.string.tube10 );
        tube11Name = context.getString( R.string.tube11 );
        tube12Name = context.getString( R.string.tube12 );
    }

    // Checks fiberNumber and sets the color linearly
    private void applyColorForFiber(int fiberNumber) {

        // The cases list fiber numbers 1 to 432 explicitly, and each group holds numbers with the
        // same remainder mod 24. Groups k and k + 12 pick the same name, so the result is index
        // (fiberNumber - 1) % 12 into blue, orange, green, brown, slate, white, red, black,
        // yellow, violet, rose, aqua. Example: fiber 145 gives 144 % 12 = 0, which is blue. There
        // is no default, so 0, negatives and numbers above 432 leave pair.second null.
        switch (fiberNumber) {

            case 1:
            case 25:
            case 49:
            case 73:
            case 97:
            case 121:
            case 145:
            case 169:
            case 193:
            case 217:
            case 241:
            case 265:
            case 289:
            case 313:
            case 337:
            case 361:
            case 385:
            case 409:
                // Each group ends with one setSecond and a break; without the break, control would
                // fall into the next group and overwrite the name with the following color.
                pair.setSecond(blueName);
                break;
            case 2:
            case 26:
            case 50:
            case 74:
            case 98:
            case 122:
            case 146:
            case 170:
            case 194:
            case 218:
            case 242:
            case 266:
            case 290:
            case 314:
            case 338:
            case 362:
            case 386:
            case 410:
                pair.setSecond(orangeName);
                break;
            case 3:
            case 27:
            case 51:
            case 75:
            case 99:
            case 123:
            case 147:
            case 171:
            case 195:
            case 219:
            case 243:
            case 267:
            case 291:
            case 315:
            case 339:
            case 363:
            case 387:
            case 411:
                pair.setSecond(greenName);
                break;
            case 4:
            case 28:
            case 52:
            case 76:
            case 100:
            case 124:
            case 148:
            case 172:
            case 196:
            case 220:
            case 244:
            case 268:
            case 292:
            case 316:
            case 340:
            case 364:
            case 388:
            case 412:
                pair.setSecond(brownName);
                break;
            case 5:
            case 29:
            case 53:
            case 77:
            case 101:
            case 125:
            case 149:
            case 173:
            case 197:
            case 221:
            case 245:
            case 269:
            case 293:
            case 317:
            case 341:
            case 365:
            case 389:
            case 413:
                pair.setSecond(slateName);
                break;
            case 6:
            case 30:
            case 54:
            case 78:
            case 102:
            case 126:
            case 150:
            case 174:
            case 198:
            case 222:
            case 246:
            case 270:
            case 294:
            case 318:
            case 342:
            case 366:
            case 390:
            case 414:
                pair.setSecond(whiteName);
                break;
            case 7:
            case 31:
            case 55:
            case 79:
            case 103:
            case 127:
            case 151:
            case 175:
            case 199:
            case 223:
            case 247:
            case 271:
            case 295:
            case 319:
            case 343:
            case 367:
            case 391:
            case 415:
                pair.setSecond(redName);
                break;
            case 8:
            case 32:
            case 56:
            case 80:
            case 104:
            case 128:
            case 152:
            case 176:
            case 200:
            case 224:
            case 248:
            case 272:
            case 296:
            case 320:
            case 344:
            case 368:
            case 392:
            case 416:
                pair.setSecond(blackName);
                break;
            // Fiber 201 lands here: (201 - 1) % 12 = 8, the ninth name, yellow.
            case 9:
            case 33:
            case 57:
            case 81:
            case 105:
            case 129:
            case 153:
            case 177:
            case 201:
            case 225:
            case 249:
            case 273:
            case 297:
            case 321:
            case 345:
            case 369:
            case 393:
            case 417:
                pair.setSecond( yellowName );
                break;
            case 10:
            case 34:
            case 58:
            case 82:
            case 106:
            case 130:
            case 154:
            case 178:
            case 202:
            case 226:
            case 250:
            case 274:
            case 298:
            case 322:
            case 346:
            case 370:
            case 394:
            case 418:
                pair.setSecond(violetName);
                break;
            case 11:
            case 35:
            case 59:
            case 83:
            case 107:
            case 131:
            case 155:
            case 179:
            case 203:
            case 227:
            case 251:
            case 275:
            case 299:
            case 323:
            case 347:
            case 371:
            case 395:
            case 419:
                pair.setSecond(roseName);
                break;
            case 12:
            case 36:
            case 60:
            case 84:
            case 108:
            case 132:
            case 156:
            case 180:
            case 204:
            case 228:
            case 252:
            case 276:
            case 300:
            case 324:
            case 348:
            case 372:
            case 396:
            case 420:
                pair.setSecond(aquaName);
                break;
            // From here the twelve names repeat in the same order for the second half of each
            // block of 24. For example, fibers 13 and 25 both map to blue, and fibers 24 and 48
            // both map to aqua.
            case 13:
            case 37:
            case 61:
            case 85:
            case 109:
            case 133:
            case 157:
            case 181:
            case 205:
            case 229:
            case 253:
            case 277:
            case 301:
            case 325:
            case 349:
            case 373:
            case 397:
            case 421:
                pair.setSecond(blueName);
                break;
            case 14:
            case 38:
            case 62:
            case 86:
            case 110:
            case 134:
            case 158:
            case 182:
            case 206:
            case 230:
            case 254:
            case 278:
            case 302:
            case 326:
            case 350:
            case 374:
            case 398:
            case 422:
                pair.setSecond(orangeName);
                break;
            case 15:
            case 39:
            case 63:
            case 87:
            case 111:
            case 135:
            case 159:
            case 183:
            case 207:
            case 231:
            case 255:
            case 279:
            case 303:
            case 327:
            case 351:
            case 375:
            case 399:
            case 423:
                pair.setSecond(greenName);
                break;
            // Fiber 400 lands here: 400 % 24 = 16, and (400 - 1) % 12 = 3, the fourth name, brown.
            case 16:
            case 40:
            case 64:
            case 88:
            case 112:
            case 136:
            case 160:
            case 184:
            case 208:
            case 232:
            case 256:
            case 280:
            case 304:
            case 328:
            case 352:
            case 376:
            case 400:
            case 424:
                pair.setSecond(brownName);
                break;
            case 17:
            case 41:
            case 65:
            case 89:
            case 113:
            case 137:
            case 161:
            case 185:
            case 209:
            case 233:
            case 257:
            case 281:
            case 305:
            case 329:
            case 353:
            case 377:
            case 401:
            case 425:
                pair.setSecond(slateName);
                break;
            case 18:
            case 42:
            case 66:
            case 90:
            case 114:
            case 138:
            case 162:
            case 186:
            case 210:
            case 234:
            case 258:
            case 282:
            case 306:
            case 330:
            case 354:
            case 378:
            case 402:
            case 426:
                pair.setSecond(whiteName);
                break;
            case 19:
            case 43:
            case 67:
            case 91:
            case 115:
            case 139:
            case 163:
            case 187:
            case 211:
            case 235:
            case 259:
            case 283:
            case 307:
            case 331:
            case 355:
            case 379:
            case 403:
            case 427:
                pair.setSecond(redName);
                break;
            case 20:
            case 44:
            case 68:
            case 92:
            case 116:
            case 140:
            case 164:
            case 188:
            case 212:
            case 236:
            case 260:
            case 284:
            case 308:
            case 332:
            case 356:
            case 380:
            case 404:
            case 428:
                pair.setSecond(blackName);
                break;
            case 21:
            case 45:
            case 69:
            case 93:
            case 117:
            case 141:
            case 165:
            case 189:
            case 213:
            case 237:
            case 261:
            case 285:
            case 309:
            case 333:
            case 357:
            case 381:
            case 405:
            case 429:
                pair.setSecond( yellowName );
                break;
            case 22:
            case 46:
            case 70:
            case 94:
            case 118:
            case 142:
            case 166:
            case 190:
            case 214:
            case 238:
            case 262:
            case 286:
            case 310:
            case 334:
            case 358:
            case 382:
            case 406:
            case 430:
                pair.setSecond(violetName);
                break;
            case 23:
            case 47:
            case 71:
            case 95:
            case 119:
            case 143:
            case 167:
            case 191:
            case 215:
            case 239:
            case 263:
            case 287:
            case 311:
            case 335:
            case 359:
            case 383:
            case 407:
            case 431:
                pair.setSecond(roseName);
                break;
            // 432 is 18 blocks of 24 and the top of the handled range; any larger number falls
            // through every case.
            case 24:
            case 48:
            case 72:
            case 96:
            case 120:
            case 144:
            case 168:
            case 192:
            case 216:
            case 240:
            case 264:
            case 288:
            case 312:
            case 336:
            case 360:
            case 384:
            case 408:
            case 432:
                pair.setSecond(aquaName);
                break;
        }
    }

    /**
     * Returns the same TextPair instance on every call, so a caller that calls setFirst or
     * setSecond on it changes what later getPair calls return.
     */
    public TextPair getPair() {
        return pair;
    }

}
