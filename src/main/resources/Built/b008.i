
p.png
size:1,1
repeat:none
death
bounds:0,0,64,64
death4
bounds:0,0,64,64
okDeath
bounds:0,0,64,64
reaper
bounds:0,0,64,64
